package com.veltaren.android.legacy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_audio_lecture: the video lecture's, over the course artwork. */
public class FragmentAudioLectureBinding extends FragmentVideoLectureBinding {
    public FragmentAudioLectureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
