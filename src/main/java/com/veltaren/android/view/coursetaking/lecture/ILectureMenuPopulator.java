/*
 * Declares a source of two strings, a title and a subtitle.
 */
package com.veltaren.android.view.coursetaking.lecture;

public interface ILectureMenuPopulator {

    String getTitle();

    String getSubtitle();
}
