package com.veltaren.android.analytics

import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.player.exoplayer.SpeedVariables
import javax.inject.Inject
import javax.inject.Singleton

/** Lecture events, tracked as the app's other events are. */
@Singleton
open class LectureAnalytics @Inject constructor() : BaseAnalytics(), ILectureAnalytics {
    private fun track(name: String, title: String? = null) =
        trackEvent(name, title?.let { mapOf<String, Any>("lecture" to it) })

    override fun trackNextLecture() = track("Next lecture")
    override fun trackDownloadClicked() = track("Download clicked")
    override fun trackLectureDownload(title: String?) = track("Lecture download", title)
    override fun trackDownloadStarted(lecture: Lecture) = track("Download started", lecture.title)
    override fun trackDownloadAll() = track("Download all")
    override fun trackPauseDownloads() = track("Pause downloads")
    override fun trackCancelDownloads() = track("Cancel downloads")
    override fun trackChapterDownloadClicked() = track("Chapter download clicked")
    override fun trackCompletionToggled(title: String?) = track("Completion toggled", title)
    override fun trackLectureCompleted(title: String?) = track("Lecture completed", title)
    override fun trackNotesClicked(title: String?) = track("Notes clicked", title)
    override fun trackDiscussionClicked(title: String?) = track("Discussion clicked", title)
    override fun trackResourcesClicked(title: String?) = track("Resources clicked", title)
    override fun trackOverviewClicked(title: String?) = track("Overview clicked", title)
    override fun overviewClicked(title: String?) = track("Overview opened", title)
    override fun sendLectureViewed(title: String?) = track("Lecture viewed", title)
    override fun bookmarkAdded() = track("Bookmark added")
    override fun lectureOpened(lecture: Lecture?) = track("Lecture opened", lecture?.title)
    override fun lectureStarted(title: String?) = track("Lecture started", title)
    override fun lectureStopped(title: String?) = track("Lecture stopped", title)
    override fun speedChanged(speed: SpeedVariables, lecture: Lecture?) =
        trackEvent("Speed changed", mapOf("speed" to speed.toString(), "lecture" to (lecture?.title ?: "")))
    override fun captionSelected(title: String?, label: String?) =
        trackEvent("Caption selected", mapOf("lecture" to (title ?: ""), "caption" to (label ?: "")))
}
