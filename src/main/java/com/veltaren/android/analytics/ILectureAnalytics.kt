package com.veltaren.android.analytics

import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.player.exoplayer.SpeedVariables

/** What the course-taking screens report about lectures and their downloads. */
interface ILectureAnalytics {
    fun trackNextLecture()
    fun trackDownloadClicked()
    fun trackLectureDownload(title: String?)
    fun trackDownloadStarted(lecture: Lecture)
    fun trackDownloadAll()
    fun trackPauseDownloads()
    fun trackCancelDownloads()
    fun trackChapterDownloadClicked()
    fun trackCompletionToggled(title: String?)
    fun trackLectureCompleted(title: String?)
    fun trackNotesClicked(title: String?)
    fun trackDiscussionClicked(title: String?)
    fun trackResourcesClicked(title: String?)
    fun trackOverviewClicked(title: String?)
    fun overviewClicked(title: String?)
    fun sendLectureViewed(title: String?)
    fun bookmarkAdded()
    fun lectureOpened(lecture: Lecture?)
    fun lectureStarted(title: String?)
    fun lectureStopped(title: String?)
    fun speedChanged(speed: SpeedVariables, lecture: Lecture?)
    fun captionSelected(title: String?, label: String?)
}
