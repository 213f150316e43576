package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_quiz: the quiz's WebView, filled by its fragment. */
public class FragmentQuizBinding extends FragmentArticleBinding {
    public FragmentQuizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
