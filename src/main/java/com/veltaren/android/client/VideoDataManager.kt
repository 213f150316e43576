/*
 * Serves lecture data for video playback: it fetches subscribed lectures from the API and stores
 * them through lectureModel, finds or downloads subtitle files, stores the subtitle locale choice
 * and queues completion and progress jobs on jobExecuter. Subtitles take the path loadSubtitleRx,
 * then loadSubtitleFile, then the stored lecture, its caption for the locale, and finally the
 * cached file or a fresh download. lastLectureId and lastProgress are shared across updateProgress
 * calls so that a repeated report queues only one job.
 */
package com.veltaren.android.client

import com.veltaren.android.core.data.DataManager
import com.veltaren.android.dao.LectureModel
import com.veltaren.android.dao.model.Caption
import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.extensions.exponentialBackoff
import com.veltaren.android.helper.Constants
import com.veltaren.android.job.JobExecuter
import com.veltaren.android.job.LectureMarkCompleteJob
import com.veltaren.android.job.ProgressUpdatedJob
import com.veltaren.android.service.DownloadManager
import com.veltaren.android.user.UserManager
import com.veltaren.android.util.SecurePreferences

import io.reactivex.Maybe
import io.reactivex.Single

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.io.FileUtils

@Singleton
class VideoDataManager @Inject
constructor(private val lectureModel: LectureModel,
            private val downloadManager: DownloadManager,
            private val jobExecuter: JobExecuter,
            private val userManager: UserManager,
            private val securePreferences: SecurePreferences,
            private val client: UdemyAPI20.UdemyAPI20Client) : DataManager
{

    companion object

    private var lastCourseId = (-1).toLong()
    // Together with lastProgress, this holds the last reported lecture and second so that
    // updateProgress can skip duplicates.
    private var lastLectureId = (-1).toLong()

    private var lastStartPosition = -1
    private var lastProgress = -1

    fun fetchSubscribedLecture(courseId: Long, lectureId: Long): Single<Lecture> {
        // Before saving, the mapper fills in courseId and keeps the locally stored
        // progressStatusUpdate, so a save does not drop it; the Single emits the saved lecture.
        val single = client.getSubscribedCourseLectureRx(courseId, lectureId).map { lecture ->
            lecture.courseId = courseId
            // A status marked here and not yet sent stays pending, as stored now, for LectureMarkCompleteJob.
            lecture.progressStatusUpdate = lectureModel.getLecture(lecture.generateCompositeIdObject())?.progressStatusUpdate
            lectureModel.saveLecture(lecture)
            lecture
        }

        return single.exponentialBackoff()
    }

    fun loadSubtitleRx(lecture: Lecture, locale: String?): Maybe<File> {
        // A null result from loadSubtitleFile makes the Maybe complete empty instead of emitting.
        return Maybe.fromCallable<File> { loadSubtitleFile(lecture, locale) }
    }

    private fun loadSubtitleFile(lecture : Lecture, locale: String?) : File? {
        // The stored lecture is used, not the argument, so a lecture that was never saved yields
        // no file.
        var lecture : Lecture? = lectureModel.getLecture(lecture.generateCompositeIdObject())
        if (lecture == null) return null
        val caption : Caption? = lecture.asset.captionsList.firstOrNull{ it.localeStr.equals(locale, true) }
        if (caption == null) return null
        val file = downloadManager.subtitleFile(lecture.asset, caption)
        if (file.exists()) {
            val reader = BufferedReader(FileReader(file))
            // Only the first line is checked, and use closes the reader; an empty file gives null
            // here, so it is deleted and downloaded again.
            if (reader.use { it.readLine()?.contains("WEBVTT") == true }) {
                return file
            }
            FileUtils.deleteQuietly(file) // not a WEBVTT file: delete it and download it again
        }
        return downloadManager.downloadSubtitle(lecture.asset, caption)
    }

    fun findCaptionForUser(captions: List<Caption>): Caption? {
        val user = userManager.currentUser
        // Anonymous users read the locale kept in securePreferences; signed-in users get one only
        // when useSubtitles is set.
        val subTitleLocale : String? = when {
            user.isAnonymous -> securePreferences.getString(Constants.SUBTITLE_LOCALE_KEY)
            user.useSubtitles -> user.subtitleLocale
            else -> null
        }

        return when (subTitleLocale) {
            null -> null
            else -> captions.firstOrNull {it.localeStr.equals(subTitleLocale, true)}
        }
    }

    fun setUserSubtitleLocale(captionId: Long?, lecture: Lecture) {
        val user = userManager.currentUser
        // A null captionId, or an id absent from the asset, stores a null locale, which turns
        // subtitles off.
        val subTitleLocale = when (captionId) {
            null -> null
            else -> lecture.asset?.captionsList?.firstOrNull { it.id == captionId }?.localeStr
        }

        if (user.isAnonymous) {
            securePreferences.put(Constants.SUBTITLE_LOCALE_KEY, subTitleLocale)
        } else {
            user.subtitleLocale = subTitleLocale
        }
    }

    fun resetStartPosition(lecture: Lecture) {
        lecture.startPosition = 0
        lectureModel.saveLecture(lecture)
    }

    fun markLectureComplete(lecture : Lecture?) {
        // Lectures already "completed" are skipped; otherwise the job is queued and the start
        // position is reset to 0.
        if (lecture != null && "completed" != lecture.progressStatus) {
            jobExecuter.addJob(LectureMarkCompleteJob(lecture, true))
            resetStartPosition(lecture)
        }
    }

    fun updateProgress(lecture: Lecture, progressTime: Int, totalDuration: Int, isChromecast: Boolean, playbackSpeed: Float) {
        // With a total of 100, seconds 15, 30, ... 90 are reported, and so is 100 although 100 %
        // 15 is 10; second 0 never is.
        if (totalDuration > 0 && progressTime > 0 && (progressTime % 15 == 0 || progressTime == totalDuration)) {
            // The same second for the same lecture queues once; another lecture at that second
            // queues again.
            if (lastLectureId != lecture.id || lastProgress != progressTime) {
                lastLectureId = lecture.id
                lastProgress = progressTime
                jobExecuter.addJob(ProgressUpdatedJob(lecture, progressTime, totalDuration, false, isChromecast, playbackSpeed))
            }
        }
    }


}
