/*
 * Runs a course-taking session: start() asks for the course, then collects a curriculum flow off
 * the main thread, storing each curriculum in CourseTakingContext and selecting the requested
 * lecture. Navigation (next, previous, seek, lecture end) reads the stored curriculum and current
 * lecture from that shared context, finds a target item and passes it to selectLecture.
 * selectLecture is the single gate that updates the current lecture and optionally starts
 * playback. As a SeekToLectureHandler, the coordinator lets the player query and trigger moves
 * between media lectures.
 */
package com.veltaren.android.coursetaking

import android.content.Context
import com.veltaren.android.core.util.InternalSecurePreferences
import com.veltaren.android.coursetaking.curriculum.CurriculumDataManager
import com.veltaren.android.coursetaking.curriculum.CurriculumRequester
import com.veltaren.android.dao.model.CurriculumItem
import com.veltaren.android.dao.model.Direction
import com.veltaren.android.data.dao.CourseModel
import com.veltaren.android.data.model.Lecture
import com.veltaren.android.data.model.lecture.LectureUniqueId
import com.veltaren.android.ufb.R
import com.veltaren.android.videonew.SeekToLectureHandler
import com.veltaren.android.videoshared.LectureMediaManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CourseTakingCoordinator(
    val context: Context,
    private val courseTakingDataManager: CourseTakingDataManager,
    private val curriculumDataManager: CurriculumDataManager,
    private val courseModel: CourseModel,
    private val courseTakingContext: CourseTakingContext,
    private val lectureMediaManager: LectureMediaManager
) : SeekToLectureHandler {

    // Uncaught failures of launched jobs are absorbed so the scope keeps running.
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
    /**
     * The one running curriculum collection; start() cancels and replaces it, so two collections
     * never write the context at once.
     */
    private var job: Job? = null

    /**
     * Also the fast path of start() when context, course and lecture already match.
     */
    fun refreshProgress(courseId: Long) {
        courseTakingDataManager.refreshProgress(courseId)
    }

    fun start(
        courseId: Long,
        lectureId: LectureUniqueId,
        curriculumRequester: CurriculumRequester
    ) {
        // With no curriculum loaded yet, the stored context reads as null, so any non-null
        // requester context triggers a clear.
        if (courseTakingContext.curriculumData.value?.context !=
            curriculumRequester.context) {
            // Clean out the current state when launching a new context.
            courseTakingContext.clear()
        }
        // If the current state matches the intent's, only the progress is refreshed. A new
        // context never does: clear() posts its resets, so the old values are still read here.
        if (courseTakingContext.curriculumData.value?.context == curriculumRequester.context &&
            courseTakingContext.curriculumData.value?.courseId == courseId &&
            courseTakingContext.currentLectureData.value?.uniqueId == lectureId) {
            refreshProgress(courseId)
            return
        }

        // The course load is only requested here; selectLecture drops lectures until
        // currentCourseData holds a course whose id matches.
        courseTakingDataManager.loadCourse(courseId)

        // Cancelling first keeps a flow from an earlier start() from overwriting the curriculum or
        // selecting a lecture of another course.
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            // Every emission re-runs the lookup, so each curriculum update reselects lectureId
            // with play false. If the id is missing from that curriculum, nothing is selected for
            // it.
            curriculumDataManager.curriculumFlow(courseId, curriculumRequester)
                .onEach { curriculum -> courseTakingContext.updateCurriculum(curriculum) }
                .map { curriculum -> curriculum.findItemByUniqueId(lectureId) }
                .onEach { item -> item?.let { selectLecture(it.lecture, false) } }
                .collect()
        }
    }

    fun selectLecture(
        lecture: Lecture,
        play: Boolean,
        initialPosition: Long = LectureMediaManager.INITIAL_POSITION_FROM_SAVED
    ) {
        // This check also covers the curriculum flow running ahead of loadCourse: until the course
        // arrives, the selection is skipped.
        val course = courseTakingContext.currentCourseData.value
        if (course == null || lecture.compositeId.courseId != course.id) {
            // No course is selected or the lecture belongs to another course. Abort.
            return
        }
        courseTakingContext.setCurrentLecture(lecture)
        // The current lecture is set even when play is false; only the media start depends on it.
        if (play) lectureMediaManager.playLecture(lecture, play, initialPosition)
    }

    fun moveToNext(
        mediaOnly: Boolean,
        play: Boolean,
        immediateNatural: Boolean
    ): CurriculumItem? {
        val curriculum = courseTakingContext.curriculumData.value ?: return null
        val currentLecture = courseTakingContext.currentLectureData.value ?: return null
        // mediaOnly searches for the next media item; otherwise the search gets the negated
        // immediateNatural, so true there means a non-strict lookup.
        val nextItem = if (mediaOnly) {
            curriculum.findNextMediaItem(currentLecture.id, Direction.FORWARD)
        } else {
            curriculum.findNextItem(currentLecture.id, !immediateNatural)
        }
        // The item is returned even if selectLecture then rejects it for a course mismatch.
        nextItem?.let { selectLecture(it.lecture, play) }
        return nextItem
    }

    fun moveToPrevious(
        mediaOnly: Boolean,
        play: Boolean,
        immediateNatural: Boolean,
    ): CurriculumItem? {
        val curriculum = courseTakingContext.curriculumData.value ?: return null
        val currentLecture = courseTakingContext.currentLectureData.value ?: return null
        val previousItem = if (mediaOnly) {
            curriculum.findNextMediaItem(currentLecture.id, Direction.BACKWARD)
        } else {
            curriculum.findPreviousItem(currentLecture.id, !immediateNatural)
        }
        previousItem?.let { selectLecture(it.lecture, play) }
        return previousItem
    }

    /**
     * Uses the same forward media-only search as onLectureEnded, so a true result means that path
     * has a target while the course still matches.
     */
    override fun hasNext(): Boolean {
        val curriculum = courseTakingContext.curriculumData.value ?: return false
        val currentLecture = courseTakingContext.currentLectureData.value ?: return false
        return curriculum.findNextMediaItem(currentLecture.id, Direction.FORWARD) != null
    }

    override fun hasPrevious(): Boolean {
        val curriculum = courseTakingContext.curriculumData.value ?: return false
        val currentLecture = courseTakingContext.currentLectureData.value ?: return false
        return curriculum.findNextMediaItem(currentLecture.id, Direction.BACKWARD) != null
    }

    override fun playPrevious() {
        // With mediaOnly true, the immediateNatural value is never read; only the backward media
        // search picks the target.
        val advanceSection = true
        val play = true
        val strict = false
        moveToPrevious(
            mediaOnly = advanceSection,
            play = play,
            immediateNatural = strict
        )
    }

    /**
     * When no next media item exists, moveToNext returns null and playback simply stops here.
     */
    override fun onLectureEnded(userInteraction: Boolean) {
        // Auto-advance checks the preference only when userInteraction is false, and defaults to on
        // if it was never set. Otherwise it always advances.
        if (!userInteraction) {
            val key = context.getString(R.string.preference_auto_play_next_lecture)
            if (!InternalSecurePreferences.getBoolean(key, true)) return
        }

        val advanceSection = true
        val play = true
        val strict = false
        moveToNext(
            mediaOnly = advanceSection,
            play = play,
            immediateNatural = strict
        )
    }

    /**
     * Allows clients to easily lookup an item and call [selectLecture].
     */
    fun seekToItem(
        itemId: Long,
        play: Boolean = false,
        initialPosition: Long = LectureMediaManager.INITIAL_POSITION_FROM_SAVED
    ) {
        // If no curriculum is loaded or itemId is not found, the call does nothing and reports
        // nothing.
        courseTakingContext.curriculumData.value?.findItem(itemId)?.let {
            selectLecture(it.lecture, play, initialPosition)
        }
    }
}
