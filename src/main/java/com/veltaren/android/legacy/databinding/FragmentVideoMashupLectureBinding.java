package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_video_mashup_lecture: the video lecture's, beside the slides. */
public class FragmentVideoMashupLectureBinding extends FragmentVideoLectureBinding {
    public FragmentVideoMashupLectureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
