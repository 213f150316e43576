/*
 * Defines the abstract binding type for the survey layout: it holds the four views as public final
 * fields and keeps the view model in a protected field. Concrete subclasses pass the views to the
 * constructor and implement setViewModel, which is the only place the view model is written.
 */
package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltaren.android.viewmodel.SurveyViewModel;

public abstract class FragmentCourseSurveyBinding extends ViewDataBinding {
    /**
     * getViewModel returns whatever the subclass's setViewModel last stored, or null before any
     * call.
     */
    protected SurveyViewModel viewModel;

    public final LinearLayout answerContainer;
    public final RelativeLayout rootLayout;
    public final TextView surveyText;
    public final RelativeLayout surveyLayout;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register
     * through updateRegistration.
     */
    protected FragmentCourseSurveyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout answerContainer, RelativeLayout rootLayout, TextView surveyText
        , RelativeLayout surveyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerContainer = answerContainer;
        this.rootLayout = rootLayout;
        this.surveyText = surveyText;
        this.surveyLayout = surveyLayout;
    }

    public abstract void setViewModel(SurveyViewModel viewModel);
    public SurveyViewModel getViewModel() {
        return viewModel;
    }

}
