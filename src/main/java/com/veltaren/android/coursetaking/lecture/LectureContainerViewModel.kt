/*
 * Keeps the list of playable (non-chapter) lectures for one course and the index of the current
 * one, and turns curriculum data and UI events into view events for the screen. onCreate sets up
 * three LiveData observers. Lecture changes and most UI events go through handleLectureSelection
 * to selectLecture. Curriculum changes and CourseUpdated go through fetchCourseAndBind to
 * bindCourse, which rebuilds the list and selects lectureId again. Next and previous moves are
 * handed to courseTakingCoordinator, whose returned position updates currentPosition; courseId,
 * lectureId, isBackgrounded and currentPosition are saved to a Parcel and read back in the same
 * order.
 */
package com.veltaren.android.coursetaking.lecture

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import com.veltaren.android.analytics.eventtracking.eventsV2.course.CourseCompleted
import com.veltaren.android.cast.CastManager
import com.veltaren.android.commonui.core.ui.AbstractViewModel
import com.veltaren.android.commonui.extensions.applySchedulers
import com.veltaren.android.commonui.util.NetworkStatus
import com.veltaren.android.commonui.viewmodel.RxViewModel
import com.veltaren.android.core.rx.RxSchedulers
import com.veltaren.android.coursetaking.CourseTakingContext
import com.veltaren.android.coursetaking.CourseTakingCoordinator
import com.veltaren.android.coursetaking.CourseTakingUiEvents
import com.veltaren.android.coursetaking.CourseUpdated
import com.veltaren.android.coursetaking.CurriculumSelected
import com.veltaren.android.coursetaking.LectureCompleted
import com.veltaren.android.coursetaking.OpenLectureDirection
import com.veltaren.android.coursetaking.OpenLectureInDirection
import com.veltaren.android.coursetaking.UpdateLecture
import com.veltaren.android.dao.model.StructuralChangeEvent
import com.veltaren.android.data.dao.CourseModel
import com.veltaren.android.data.model.Course
import com.veltaren.android.data.model.Lecture
import com.veltaren.android.data.model.LectureCompositeId
import com.veltaren.android.data.model.lecture.LectureUniqueId
import com.veltaren.android.helper.ThreadHelper
import com.veltaren.android.videoshared.LectureMediaManager
import javax.inject.Inject

class LectureContainerViewModel(
    var courseId: Long,
    var lectureId: LectureUniqueId?,
    var isBackgrounded: Boolean
) : RxViewModel<LectureContainerViewModelEvent>(), Parcelable, CastManager.CastEventListener {

    @Inject
    lateinit var courseModel: CourseModel

    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var lectureMediaManager: LectureMediaManager

    @Inject
    lateinit var courseTakingContext: CourseTakingContext

    @Inject
    lateinit var courseTakingCoordinator: CourseTakingCoordinator

    @Inject
    lateinit var lectureContainerDataManager: LectureContainerDataManager

    @Inject
    lateinit var courseTakingUiEvents: CourseTakingUiEvents

    /**
     * Keyed "isLoading"; refreshCourse sets it to true, and in this class it is set to false only
     * by selectLecture, when the requested lecture is already both current and highlighted.
     */
    val loadingState = AbstractViewModel.AutoSaveBoolean("isLoading")

    /**
     * The last list built by getNonChapterLectures; currentPosition and highlightedPosition are
     * indices into it. It starts empty, so selectLecture before the first bind matches nothing and
     * returns false.
     */
    var lectures: ArrayList<Lecture>? = ArrayList()

    /**
     * Filter out the chapter lectures and returns only the actual lecture.
     */
    fun getNonChapterLectures(): ArrayList<Lecture> {
        // A new list is built on each call and replaces lectures, so a list a caller got earlier
        // keeps its old contents. With no curriculum value the result, and lectures, are empty.
        // Example: [chapter A, L1, L2, chapter B, L3] gives [L1, L2, L3] at positions 0 to 2.
        val filtered = ArrayList<Lecture>()
        val curriculum = courseTakingContext.curriculumData.value
        if (curriculum != null) {
            for (lecture in curriculum.lectures) {
                if (!lecture.isChapter) {
                    filtered.add(lecture)
                }
            }
        }
        lectures = filtered
        return filtered
    }

    var currentPosition: Int = 0
    /**
     * -1 means nothing highlighted yet, so selecting index 0 the first time still sends
     * SelectLectureAtPosition even though currentPosition already starts at 0; unlike
     * currentPosition, it is not saved to the Parcel.
     */
    var highlightedPosition: Int = -1

    /**
     * The curriculum object whose event stream is already subscribed, compared by identity so
     * bindCourse subscribes only once per curriculum instance.
     */
    private var observedCurriculum: Any? = null

    /**
     * Reads long, parcelable, byte, int in exactly the order writeToParcel writes them; changing
     * one side requires the same change on the other.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(LectureContainerViewModel::class.java.classLoader),
        parcel.readByte() != 0.toByte() // isBackgrounded: Boolean
    ) {
        currentPosition = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // Snapshot taken before observing, with -1 meaning no lecture. When LiveData delivers its
        // current value on registration, the id equals this snapshot, so it takes the initial
        // branch and does not send DismissGetStarted. Example: snapshot 5, first delivery 5 means
        // initial; a later 7 means a new selection.
        var currentLectureId = courseTakingContext.currentLectureData.value?.id ?: -1L
        courseTakingContext.currentLectureData.observe(lifecycleOwner) { lecture: Lecture? ->
            if (lecture == null) {
                currentLectureId = -1
            } else if (currentLectureId != lecture.id && currentLectureId != -1L) {
                // user just selected a different lecture
                handleLectureSelection(lecture.uniqueId, false)
                currentLectureId = lecture.id
            } else {
                // first lecture seen, or the same lecture again
                handleLectureSelection(lecture.uniqueId, true)
                currentLectureId = lecture.id
            }
        }
        // Any curriculum change fetches the course again with the stored courseId, not with an id
        // taken from the curriculum.
        courseTakingContext.curriculumData.observe(lifecycleOwner) { fetchCourseAndBind(courseId) }
        courseTakingUiEvents.events.observe(lifecycleOwner) { event ->
            when (event) {
                is CourseUpdated -> {
                    if (event.course.id == courseId) {
                        fetchCourseAndBind(courseId)
                    }
                }
                is CurriculumSelected -> {
                    handleLectureSelection(event.uniqueId, false)
                }
                is UpdateLecture -> {
                    // The coordinator is moved to the lecture first, then the local list and the
                    // media manager follow through handleLectureSelection.
                    courseTakingCoordinator.seekToItem(event.uniqueId.lectureId, true)
                    handleLectureSelection(event.uniqueId, false)
                }
                is OpenLectureInDirection -> { // only handle skip (previous) and next
                    // Events for other courses are ignored, and every direction other than NEXT
                    // moves back; currentPosition changes only when the coordinator returns an
                    // item.
                    if (event.courseId == courseId) when (event.direction) {
                        OpenLectureDirection.NEXT -> moveToNextLecture(true)
                        else -> {
                            val next = courseTakingCoordinator.moveToPrevious(false, false, NetworkStatus.isConnected())
                            if (next != null) {
                                currentPosition = next.position
                            }
                        }
                    }
                }
                is LectureCompleted -> {
                    // Read before marking the lecture complete, so comparing it with the later
                    // check shows whether this lecture finished the course. Example: before false,
                    // every local lecture complete and isCompleted now true gives tracking and
                    // DisplayCompletionFragment(true). If the current lecture was completed but
                    // others are still open, play moves on, and continuousPlay is true only if the
                    // course was already complete.
                    val hasCompletedCourse = isCourseCompleted()
                    courseTakingContext.curriculumData.value?.markInternalAsComplete(event.lecture.id)
                    val allCompleted = lectures?.all { it.isComplete } ?: false
                    if (allCompleted && !hasCompletedCourse) {
                        if (isCourseCompleted()) {
                            CourseCompleted.track(courseId)
                            sendEvent(DisplayCompletionFragment(true))
                        } else if (courseTakingContext.curriculumData.value?.isCompleted == false) {
                            sendEvent(DisplayCompletionFragment(false))
                        }
                    } else if (!lectures.isNullOrEmpty() && lectures?.get(currentPosition)?.id == event.lecture.id) {
                        moveToNextLecture(hasCompletedCourse)
                    }
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Registers on every start; after that, cast callbacks can change courseId and lectureId.
        castManager.addCastEventListener(this)
    }

    override fun onCastSessionEnded() {
    }

    override fun onCleared() {
    }

    /**
     * Returns null when lectures is null or currentPosition is past its end, for example position
     * 3 in a list of 3.
     */
    fun getCurrentLecture(): Lecture? {
        return lectures?.let {
            if (currentPosition < it.size)
                it[currentPosition]
            else
                null
        }
    }

    override fun onCastStateChanged(uniqueId: LectureCompositeId?) {
    }

    /**
     * A null id is ignored; only the stored ids change, and no selection or event follows.
     */
    override fun onCastLectureChanged(compositeId: LectureCompositeId?) {
        if (compositeId != null) {
            lectureId = compositeId.lectureId
            courseId = compositeId.courseId
        }
    }

    /**
     * With no next lecture, the completion screen appears only when continuousPlay is true and the
     * course is complete; otherwise nothing changes.
     */
    fun moveToNextLecture(continuousPlay: Boolean) {
        val next = courseTakingCoordinator.moveToNext(false, false, NetworkStatus.isConnected())
        if (next == null && continuousPlay && isCourseCompleted()) {
            sendEvent(DisplayCompletionFragment(true))
            return
        }
        if (next != null) {
            currentPosition = next.position
        }
    }

    /**
     * An invalid id returns false and leaves lectureId unchanged; any other id, including null, is
     * stored before the search. It returns true on the first match, and only sends
     * SelectLectureAtPosition when the match differs from the current or highlighted index.
     */
    fun selectLecture(uniqueId: LectureUniqueId?): Boolean {
        if (uniqueId != null && uniqueId.isNotValid) {
            return false
        }
        lectureId = uniqueId
        lectures!!.forEachIndexed { i, lecture ->
            if (lecture.uniqueId == uniqueId) {
                if (highlightedPosition == i && currentPosition == i) {
                    loadingState.set(false)
                } else {
                    currentPosition = i
                    highlightedPosition = i
                    sendEvent(SelectLectureAtPosition)
                }
                return true
            }
        }
        return false
    }

    override fun updateLectureCompositeId(newCompositeId: LectureCompositeId) {
        lectureId = newCompositeId.lectureId
        courseId = newCompositeId.courseId
    }

    fun bindCourse(course: Course?) {
        if (course == null) return
        // The list is rebuilt before the curriculum null check, so with no curriculum lectures is
        // cleared before returning.
        val nonChapterLectures = getNonChapterLectures()
        val curriculum = courseTakingContext.curriculumData.value ?: return
        if (curriculum !== observedCurriculum) {
            observedCurriculum = curriculum
            // On a structural change the list is rebuilt on the background scheduler, and then
            // lectureId is selected again on the main scheduler, so positions are worked out
            // against the new list.
            addDisposable(
                curriculum.events.observeOn(RxSchedulers.background())
                    .doOnNext {
                        if (it is StructuralChangeEvent) {
                            getNonChapterLectures()
                        }
                    }
                    .observeOn(RxSchedulers.main())
                    .subscribe {
                        if (it is StructuralChangeEvent) {
                            selectLecture(lectureId)
                        }
                    })
        }
        if (nonChapterLectures.isEmpty()) return
        // A null lectureId is left null and will match no lecture in selectLecture.
        if (lectureId != null && lectureId!!.isNotValid) {
            // fall back to the first lecture when the current id is not valid
            lectureId = nonChapterLectures[0].uniqueId
        }
        // UpdateData is sent before selectLecture, so the view has the new list before
        // SelectLectureAtPosition arrives.
        sendEvent(LoadCourseImage(course))
        sendEvent(UpdateData(course, nonChapterLectures))
        selectLecture(lectureId)
    }

    fun isCourseCompleted(): Boolean {
        return courseTakingContext.curriculumData.value?.isCompleted ?: false
    }

    /**
     * DismissGetStarted is sent only for selections that are not initial and only on a completed
     * course; the media manager is told only when selectLecture found the id, and the call runs
     * through ThreadHelper.
     */
    fun handleLectureSelection(uniqueId: LectureUniqueId?, isInitialSelection: Boolean) {
        if (!isInitialSelection && isCourseCompleted()) {
            sendEvent(DismissGetStarted)
        }
        if (selectLecture(uniqueId)) {
            ThreadHelper.execute {
                lectureMediaManager.selectLecture(uniqueId, courseId, isBackgrounded)
            }
        }
    }

    override fun refreshCourse(
        beforeBlock: () -> Unit,
        afterBlock: () -> Any?
    ) {
        // The loading flag set here is cleared later by selectLecture once the rebound lecture is
        // already current.
        loadingState.set(true)
        fetchCourseAndBind(courseId)
    }

    /**
     * The parameter shadows the courseId field; the subscription is added to the view model's
     * disposables so it can be disposed with them.
     */
    fun fetchCourseAndBind(courseId: Long) {
        addDisposable(
            lectureContainerDataManager.getCourse(courseId).applySchedulers().subscribe {
                bindCourse(it)
            }
        )
    }

    /**
     * Field order must match the private Parcel constructor; highlightedPosition is not written.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeLong(courseId)
        dest.writeParcelable(lectureId, i)
        dest.writeByte(if (isBackgrounded) 1.toByte() else 0.toByte())
        dest.writeInt(currentPosition)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LectureContainerViewModel> {
            override fun createFromParcel(parcel: Parcel): LectureContainerViewModel {
                return LectureContainerViewModel(parcel)
            }

            override fun newArray(size: Int): Array<LectureContainerViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
