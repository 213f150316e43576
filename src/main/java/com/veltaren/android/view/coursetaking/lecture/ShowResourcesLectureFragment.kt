/*
 * Lecture fragment completed once its lecture has any supplementary assets.
 */
package com.veltaren.android.view.coursetaking.lecture

open class ShowResourcesLectureFragment : BaseLectureFragment() {

    override fun isCompleted(): Boolean {
        return viewModel.lecture != null && viewModel.lecture.numSupplementaryAssets > 0
    }
}
