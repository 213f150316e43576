package com.veltaren.android.coursetaking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.veltaren.android.core.rx.RxSchedulers
import com.veltaren.android.dao.model.Curriculum
import com.veltaren.android.dao.model.CurriculumContext
import com.veltaren.android.data.model.Course
import com.veltaren.android.data.model.Lecture
import com.veltaren.android.data.model.LectureCompositeId
import com.veltaren.android.data.model.lecture.ProgressStatus
import com.veltaren.android.downloads.DownloadManager
import com.veltaren.android.dynamic.experiments.NewCourseTakingExperiment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * Holds the current course taking curriculum that is driving the course.
 *
 * [updateCurriculum] is the main update method, where the current curriculum is replaced.
 */
class CourseTakingContext(private val downloadManager: DownloadManager) {

    val currentLectureData: LiveData<Lecture?>
        get() = currentLecture
    private val currentLecture = MutableLiveData<Lecture?>()

    val currentCourseData: LiveData<Course?>
        get() = currentCourse
    private val currentCourse = MutableLiveData<Course?>()

    val curriculumData: LiveData<Curriculum?>
        get() = curriculum
    private val curriculum = MutableLiveData<Curriculum?>()

    private val curriculumChannel: BroadcastChannel<Curriculum?> = ConflatedBroadcastChannel()

    suspend fun awaitCurriculum(context: CurriculumContext): Curriculum? {
        val current = curriculumData.value
        // Fast path: the LiveData value is assigned before the channel send, so a match here needs
        // no waiting.
        if (current?.context == context) {
            return current
        }
        var i = 0
        // The channel is conflated, so a new subscription first receives the most recently sent
        // curriculum, if any.
        val currentCurriculumChannel = curriculumChannel.openSubscription()
        try {
            for (received in currentCurriculumChannel) {
                if (received?.context == context) {
                    return received
                }
                // Gives up after the third non-matching emission: i is 0, 1, then 2 when the check
                // passes.
                if (i++ > 1) {
                    return null
                }
            }
        } finally {
            currentCurriculumChannel.cancel()
        }
        return null
    }

    val loadingData: LiveData<Boolean>
        get() = loading
    private val loading = MutableLiveData(false)

    private val disposables = CompositeDisposable()

    /**
     * Blocks the calling thread until a matching curriculum arrives or the wait gives up, then
     * publishes its course (or null) on the main thread.
     */
    fun awaitCurriculumSync(curriculumContext: CurriculumContext): Curriculum? = runBlocking {
        awaitCurriculum(curriculumContext).also {
            withContext(Dispatchers.Main) {
                currentCourse.value = it?.course
            }
        }
    }

    fun clear() {
        // postValue lets this run from any thread; the resets land later on the main thread.
        disposables.clear()
        curriculum.postValue(null)
        currentCourse.postValue(null)
        currentLecture.postValue(null)
        loading.postValue(false)
    }

    /**
     * This is the main update method, since the whole course context is driven by [curriculum].
     */
    suspend fun updateCurriculum(updatedCurriculum: Curriculum?) {
        // -1 marks "no course" in the crash key and in the lecture check below.
        val courseId = updatedCurriculum?.courseId ?: -1L
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("current course id", courseId.toString())
        }

        // Return early if curriculum contexts are the same (thus nothing needs to be updated).
        if (curriculum.value?.context == updatedCurriculum?.context) {
            // Same context: keep the existing curriculum object and only merge in the new
            // lectures.
            if (updatedCurriculum != null) {
                // In the new course taking experiment, publish the updated curriculum to its observers.
                if (NewCourseTakingExperiment.isInExperiment()) {
                    curriculum.postValue(updatedCurriculum)
                }
                curriculum.value?.populate(updatedCurriculum.lectures)
            }
            return
        }

        withContext(Dispatchers.Main) {
            curriculum.value = updatedCurriculum
            currentCourse.value = updatedCurriculum?.course
        }
        curriculumChannel.send(updatedCurriculum)
        // Drops the previous curriculum's download subscription before subscribing for the new
        // one.
        disposables.clear()

        // observe download progress of this curriculum
        if (updatedCurriculum != null) {
            // Download progress is keyed by course id, so only this course's entries are applied.
            downloadManager.downloadsObservable
                .observeOn(RxSchedulers.main())
                .subscribeBy(onNext = {
                    updatedCurriculum.populate(it[courseId])
                }).addTo(disposables)
        }

        // Reset the current lecture if it doesn't belong to this course
        val currLectureData = currentLectureData.value
        // With a null curriculum courseId is -1, so any current lecture is cleared.
        if (currLectureData == null || currLectureData.courseId != courseId) {
            withContext(Dispatchers.Main) {
                currentLecture.value = null
            }
        }
    }

    /**
     * Changing values on a LiveData is not thread safe. Make sure we are only ever setting the
     * value on the main thread.
     */
    fun setCurrentLecture(lecture: Lecture?) {
        currentLecture.postValue(lecture)
        lecture?.id?.let {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("current lecture id", it.toString())
            }
        } ?: run {
            FirebaseCrashlytics.getInstance().apply {
                // The literal "null" overwrites a stale lecture id from an earlier session.
                setCustomKey("current lecture id", "null")
            }
        }
    }

    fun updateLectureProgress(lectureCompositeId: LectureCompositeId, isCompleted: Boolean?) {
        // Ignores progress for any course other than the current one.
        if (currentCourse.value == null || lectureCompositeId.courseId != currentCourse.value?.id) {
            return
        }
        // If the lecture is in the curriculum, set its progress and broadcast it as the current lecture.
        curriculum.value?.let {
            it.firstOrNull { entry -> entry.compositeId.lectureId == lectureCompositeId.lectureId }
                ?.let { item ->
                    isCompleted?.let {
                        item.lecture.progressStatusLocal = when (it) {
                            true -> ProgressStatus.COMPLETED
                            else -> ProgressStatus.STARTED
                        }
                    }
                    setCurrentLecture(item.lecture)
                }
        }
    }
}
