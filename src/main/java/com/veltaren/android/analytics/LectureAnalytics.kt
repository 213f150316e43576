/*
 * Implements ILectureAnalytics on BaseAnalytics, so every event goes through
 * BaseAnalytics.trackEvent. Lecture-specific events go through lectureEvent, which attaches the
 * title under "lecture". Events with no lecture send no attributes. No attribute value is ever
 * null: each nullable input falls back to an empty string.
 */
package com.veltaren.android.analytics

import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.player.exoplayer.SpeedVariables
import javax.inject.Inject

class LectureAnalytics @Inject constructor() : BaseAnalytics(), ILectureAnalytics {
    override fun trackLectureDownload(lectureTitle: String?) = lectureEvent("Lecture Download", lectureTitle)
    override fun trackDownloadClicked() = trackEvent("Download Clicked")
    override fun trackChapterDownloadClicked() = trackEvent("Chapter Download Clicked")
    override fun trackDownloadAll() = trackEvent("Download All")
    override fun trackPauseDownloads() = trackEvent("Pause Downloads")
    override fun trackCancelDownloads() = trackEvent("Cancel Downloads")
    override fun trackCompletionToggled(lectureTitle: String?) = lectureEvent("Lecture Completion Toggled", lectureTitle)
    override fun trackLectureCompleted(lectureTitle: String?) = lectureEvent("Lecture Completed", lectureTitle)
    override fun trackNotesClicked(lectureTitle: String?) = lectureEvent("Lecture Notes Clicked", lectureTitle)
    override fun trackDiscussionClicked(lectureTitle: String?) = lectureEvent("Lecture Discussions Clicked", lectureTitle)
    override fun trackResourcesClicked(lectureTitle: String?) = lectureEvent("Lecture Resources Clicked", lectureTitle)
    override fun trackOverviewClicked(lectureTitle: String?) = lectureEvent("Lecture Overview Clicked", lectureTitle)
    /**
     * Delegates to trackOverviewClicked, so both entry points send the same "Lecture Overview
     * Clicked" event.
     */
    override fun overviewClicked(lectureTitle: String?) = trackOverviewClicked(lectureTitle)
    override fun trackNextLecture() = trackEvent("Next Lecture")
    override fun sendLectureViewed(lectureTitle: String?) = lectureEvent("Lecture Viewed", lectureTitle)
    override fun lectureStarted(lectureTitle: String?) = lectureEvent("Lecture Started", lectureTitle)
    override fun lectureStopped(lectureTitle: String?) = lectureEvent("Lecture Stopped", lectureTitle)
    /**
     * Both values fall back to an empty string, so a null caption label sends "caption" as "".
     */
    override fun captionSelected(lectureTitle: String?, captionLabel: String?) =
        trackEvent("Caption Selected", mapOf("lecture" to (lectureTitle ?: ""), "caption" to (captionLabel ?: "")))
    override fun bookmarkAdded() = trackEvent("Bookmark Added")

    /**
     * The lecture cannot be null here, but its title still goes through lectureEvent's
     * empty-string fallback.
     */
    override fun trackDownloadStarted(lecture: Lecture) = lectureEvent("Download Started", lecture.title)
    override fun lectureOpened(lecture: Lecture?) = lectureEvent("Lecture Opened", lecture?.title)
    /**
     * The speed is sent as its toString text, and a null lecture sends an empty title.
     */
    override fun speedChanged(speed: SpeedVariables, lecture: Lecture?) =
        trackEvent("Speed Changed", mapOf("speed" to speed.toString(), "lecture" to (lecture?.title ?: "")))

    /**
     * The single place a title becomes an attribute: lectureEvent("Lecture Viewed", null) sends
     * {"lecture": ""}.
     */
    private fun lectureEvent(eventName: String, lectureTitle: String?) = trackEvent(eventName, mapOf("lecture" to (lectureTitle ?: "")))
}
