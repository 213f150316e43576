package com.veltaren.android.view.coursetaking.lecture

open class ShowResourcesLectureFragment : BaseLectureFragment() {

    /**
     * A lecture that is missing, or has no supplementary assets, does not count as completed.
     */
    override fun isCompleted(): Boolean {
        return baseLectureViewModel.lecture != null && baseLectureViewModel.lecture.numSupplementaryAssets > 0
    }
}
