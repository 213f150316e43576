package com.veltaren.android.view.coursetaking.curriculum;

import android.arch.lifecycle.Lifecycle;
import android.content.res.Resources;

import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.legacy.R;

/** A quiz, practice test or assignment row of the curriculum, numbered as such. */
public class CurriculumQuizItem extends CurriculumLectureItem {

    public CurriculumQuizItem(Lecture quiz, CurriculumChapterItem chapter, Lifecycle lifecycle) {
        super(quiz, chapter, lifecycle);
    }

    @Override
    protected String getIndexLabel(Resources resources) {
        return resources.getString(R.string.curriculum_quiz_index, getLectureViewModel().getObjectIndex());
    }
}
