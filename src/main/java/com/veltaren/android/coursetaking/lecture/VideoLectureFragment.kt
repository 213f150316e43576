package com.veltaren.android.coursetaking.lecture

import android.os.Bundle
import com.veltaren.android.data.model.lecture.LectureUniqueId
import kotlin.jvm.JvmStatic

/**
 * Use the [com.veltaren.android.coursetaking.lecture.VideoLectureFragment.newInstance] factory
 * method to create an instance of this fragment.
 */
class VideoLectureFragment : AbstractVideoLectureFragment<VideoLectureViewModel>() {

    companion object {
        @JvmStatic
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment VideoLectureFragment.
         */
        fun newInstance(
            courseThumbnailUrl: String?,
            lectureId: LectureUniqueId,
            isPreviewMode: Boolean,
            isBackgrounded: Boolean,
        ): VideoLectureFragment {
            val fragment = VideoLectureFragment()
            val bundle = Bundle()
            // Brings the putLectureUniqueId extension from AbstractLectureFragment's companion
            // into scope.
            with(AbstractLectureFragment) {
                bundle.putLectureUniqueId(lectureId)
            }
            // These keys must match those the fragment reads. The thumbnail URL may be null and is
            // stored as a Serializable string.
            bundle.putBoolean("isBackgrounded", isBackgrounded)
            bundle.putSerializable("course_thumbnail_url", courseThumbnailUrl)
            bundle.putBoolean("isPreview", isPreviewMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
