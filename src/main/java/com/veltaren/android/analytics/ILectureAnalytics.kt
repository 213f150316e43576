/*
 * The lecture-side events an implementation must send: downloads, completion, the lecture page's
 * secondary screens, playback, captions and speed. Titles and most lectures are nullable, so
 * callers need not check them. LectureAnalytics maps a null title to an empty string.
 */
package com.veltaren.android.analytics

import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.player.exoplayer.SpeedVariables

/** Events of the lecture pages, the curriculum and lecture downloads; each names its lecture by title. */
interface ILectureAnalytics {
    fun trackLectureDownload(lectureTitle: String?)
    fun trackDownloadClicked()
    fun trackChapterDownloadClicked()
    fun trackDownloadAll()
    fun trackPauseDownloads()
    fun trackCancelDownloads()
    fun trackCompletionToggled(lectureTitle: String?)
    fun trackLectureCompleted(lectureTitle: String?)
    fun trackNotesClicked(lectureTitle: String?)
    fun trackDiscussionClicked(lectureTitle: String?)
    fun trackResourcesClicked(lectureTitle: String?)
    fun trackOverviewClicked(lectureTitle: String?)
    /**
     * LectureAnalytics sends this as the same event as trackOverviewClicked.
     */
    fun overviewClicked(lectureTitle: String?)
    fun trackNextLecture()
    fun sendLectureViewed(lectureTitle: String?)
    fun lectureStarted(lectureTitle: String?)
    fun lectureStopped(lectureTitle: String?)
    fun captionSelected(lectureTitle: String?, captionLabel: String?)
    fun bookmarkAdded()
    /**
     * Takes a non-null Lecture, unlike lectureOpened and speedChanged, which accept null.
     */
    fun trackDownloadStarted(lecture: Lecture)
    fun lectureOpened(lecture: Lecture?)
    fun speedChanged(speed: SpeedVariables, lecture: Lecture?)
}
