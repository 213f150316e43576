/*
 * Shows an instructor's bio text, an optional title and a read-more link that opens the full
 * description in a separate fragment. The view fields are bound by
 * InstructorAboutView_ViewBinding, and each constructor injects udemyApplication. Callers set the
 * text and title before a click, since readMore passes the stored instructorTitle and description
 * to DescriptionInstructorFragment.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.legacy.R;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * UI component that encapsulates the Instructor's Bio and its behavior.
 */
public class InstructorAboutView extends LinearLayout {

    /**
     * Bound views stay null until the binding runs. read_more and bio_title may be missing from
     * the layout, so readMore and bioTitle can stay null.
     */
    @BindView(R.id.about_instructor_text) TextView aboutInstructor;
    @BindView(R.id.read_more) TextView readMore;
    @BindView(R.id.bio_title) TextView bioTitle;
    @Inject UdemyApplication udemyApplication;
    /**
     * Held only so readMore can hand them to DescriptionInstructorFragment; both stay null until
     * their setters run.
     */
    private String instructorTitle;
    private String description;


    public InstructorAboutView(Context context) {
        super(context);
        initInjection();
    }

    public InstructorAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public InstructorAboutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    private void initInjection() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    public TextView getAboutInstructor() {
        return aboutInstructor;
    }

    public void setAboutInstructorText(final String description) {
        this.description = description;
        // Null or empty text is replaced by the no_description string, and the stored value keeps
        // any HTML.
        this.description = !StringUtils.isNotEmpty(this.description) ?
                getResources().getString(R.string.no_description) : this.description;
        // Only the displayed text loses its markup: "<b>Hi</b>" is shown as "Hi", while readMore
        // passes the original.
        aboutInstructor.setText(Html.fromHtml(this.description).toString());
    }

    public void setBioTitleWidth(int width) {
        if(bioTitle != null){
            // Changes the existing layout params in place, so the width applies at the next layout
            // pass.
            bioTitle.getLayoutParams().width = width;
        }
    }

    @OnClick(R.id.read_more)
    @Optional
    public void readMore(){
        udemyApplication.trackEvent("Instructor read more about clicked", Constants.ANALYTICS_CATEGORY);
        // The host context must be a BaseActivity, or this cast throws ClassCastException.
        final BaseActivity activity = ((BaseActivity)getContext());
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Create a transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Create a new fragment
        final DescriptionInstructorFragment fragment =
                DescriptionInstructorFragment.Companion.newInstance(instructorTitle, description);

        // Sets the enter and exit animations for the add, then the pair used when the back stack
        // pops it.
        transaction.setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim,
                R.anim.enter_from_left_anim, R.anim.exit_to_right_anim);

        // Show the fragment in the fragment container, tagged and on the back stack by its class name
        transaction.add(R.id.fragmentContainer, fragment, DescriptionInstructorFragment.class.getSimpleName());
        transaction.addToBackStack(DescriptionInstructorFragment.class.getSimpleName());

        // FragmentTransaction.commit schedules the add rather than running it at once.
        transaction.commit();
    }

    public void setInstructorTitle(String instructorTitle){
        this.instructorTitle = instructorTitle;
    }
}
