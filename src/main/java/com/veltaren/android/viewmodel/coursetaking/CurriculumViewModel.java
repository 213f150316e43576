/*
 * Builds and drives the curriculum list for one course. attachView queues a file-system check job
 * and asks the data fetcher for the course, which calls back into onDataReceived, and buildItems
 * turns the curriculum into chapter, quiz and lecture rows for the view. The downloadable lecture
 * view models gathered during that build are the ones the download-all, pause, cancel and status
 * queries iterate. Bus events keep the list current: a course update reloads from courseModel, a
 * lecture selection moves to its row, and a progress update rebuilds only when the last build
 * produced no rows. A view must be attached before any build or scroll, since both call into it.
 */
package com.veltaren.android.viewmodel.coursetaking;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.CourseProgressUpdatedEvent;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.event.DisplayCourseDownloadBottomSheetEvent;
import com.veltaren.android.event.LectureSelectedEvent;
import com.veltaren.android.event.coursetaking.ExpandCourseInfoEvent;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.CheckFileSystemJob;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.view.coursetaking.curriculum.CurriculumChapterItem;
import com.veltaren.android.view.coursetaking.curriculum.CurriculumContract;
import com.veltaren.android.view.coursetaking.curriculum.CurriculumLectureItem;
import com.veltaren.android.view.coursetaking.curriculum.CurriculumQuizItem;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.LegacyViewModel;
import com.veltaren.android.viewmodel.coursetaking.datafetching.CurriculumDataFetcher;
import com.veltaren.android.viewmodel.event.DownloadMessagingEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurriculumViewModel extends LegacyViewModel implements Parcelable, IDataReceiver<Course>,
        FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemLongClickListener {

    /**
     * Recreates the view model through the private parcel constructor, which reads fields in the
     * order writeToParcel writes them.
     */
    public static final Creator<CurriculumViewModel> CREATOR = new Creator<CurriculumViewModel>() {
        @Override
        public CurriculumViewModel createFromParcel(Parcel source) {
            return new CurriculumViewModel(source);
        }

        @Override
        public CurriculumViewModel[] newArray(int size) {
            return new CurriculumViewModel[size];
        }
    };

    @Inject
    CourseModel courseModel;

    @Inject
    LectureModel lectureModel;

    @Inject
    ILectureAnalytics lectureAnalytics;

    @Inject
    ICourseAnalytics courseAnalytics;

    @Inject
    IDownloadManager downloadManager;

    @Inject
    JobExecuter jobExecuter;

    /**
     * Raw curriculum of the last loaded course, with chapters and unviewable entries included;
     * LectureSelectedEvent walks it to work out row positions.
     */
    private List<Lecture> curriculum;
    private Course course;
    private CurriculumContract.View view;

    private long courseId;
    /**
     * Id of the lecture to highlight; a nonzero CourseUpdatedEvent timestamp or a selection found
     * in the curriculum replaces it.
     */
    private long lectureId;
    /**
     * Rows from the latest build: null until the first build, and empty when the curriculum was
     * empty.
     */
    private List<AbstractFlexibleItem> items;
    /** The rows the view shows: an empty curriculum empties items but leaves them on the screen. */
    private List<AbstractFlexibleItem> shown = new ArrayList<>();
    /**
     * Only the downloadable viewable lectures from the latest build; every download action and
     * status check acts on these alone.
     */
    private List<CurriculumLectureViewModel> lectureViewModels = new ArrayList<>();
    IDataFetch<CurriculumViewModel> dataFetcher = new CurriculumDataFetcher();
    /**
     * Last row scrolled to, kept through the parcel so computeScrollDirection can compare the next
     * scroll against it.
     */
    private int previousIndex;
    private boolean hasLoaded;

    public CurriculumViewModel(long courseId, long lectureId) {
        Injector.getAppInjector().inject(this);
        this.courseId = courseId;
        this.lectureId = lectureId;
    }

    private CurriculumViewModel(Parcel in) {
        // A restored instance gets back its ids, scroll index and load flag but no course or rows;
        // those return only when attachView fetches again.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.courseId = in.readLong();
        this.lectureId = in.readLong();
        this.previousIndex = in.readInt();
        this.hasLoaded = in.readByte() != 0;
    }

    @Override
    public void onDataReceived(Course course) {
        this.course = course;
        // A newly received course always scrolls to the selected lecture; the progress-driven
        // rebuild passes false instead.
        buildItems(true);
    }

    /**
     * Rebuilds the rows from course.getCurriculum(): chapters become chapter items, quizzes and
     * assignments quiz items, viewable lectures lecture items, and anything else gets no row.
     * Example: [chapter A, lecture 5, unviewable lecture, quiz 7] with lectureId 7 gives rows [A,
     * 5, 7] and selectedIndex 2.
     */
    private void buildItems(boolean scrollToSelected) {
        // items is replaced before the empty check, so an empty curriculum leaves items empty,
        // which is the signal the progress event rebuilds on.
        items = new ArrayList<>();

        curriculum = course.getCurriculum();
        // Returning here skips the view entirely and leaves lectureViewModels and the shown rows
        // from the previous build in place.
        if (curriculum.isEmpty()) {
            return;
        }

        // Stays 0, the first row, when lectureId matches no entry.
        int selectedIndex = 0;
        lectureViewModels = new ArrayList<>();

        //build viewmodels for adapter
        CurriculumChapterItem chapterItem = null;
        // Order matters: each quiz or lecture is tied to the most recent chapter before it, or to
        // null if no chapter came first. The selected index is that of its row: lectures that add
        // no item (unpublished ones) take none.
        for (int i = 0; i < curriculum.size(); i++) {
            Lecture item = curriculum.get(i);
            if (item.isTypeChapter()) {
                chapterItem = new CurriculumChapterItem(item, getLifecycle());
                items.add(chapterItem);
                continue;
            }

            if (item.isTypeQuiz() || item.isTypeAssignment()) {
                CurriculumQuizItem quizItem = new CurriculumQuizItem(item, chapterItem, getLifecycle());
                selectedIndex = updateSelectedIndex(selectedIndex, items.size(), item, quizItem.getLectureViewModel());
                items.add(quizItem);
                continue;
            }

            if (item.isLectureViewable()) {
                CurriculumLectureItem lectureItem = new CurriculumLectureItem(item, chapterItem, getLifecycle());
                selectedIndex = updateSelectedIndex(selectedIndex, items.size(), item, lectureItem.getLectureViewModel());
                items.add(lectureItem);

                CurriculumLectureViewModel lecViewModel = lectureItem.getLectureViewModel();
                // Only downloadable lectures join the chapter's list and this view model's list;
                // quizzes never do, so download-all skips them.
                if (lecViewModel.isDownloadable()) {
                    // A lecture before any chapter has no chapter to join but is still tracked
                    // here.
                    if(chapterItem != null) {
                        chapterItem.getChapterViewModel().getLectureViewModels().add(lecViewModel);
                    }
                    lectureViewModels.add(lecViewModel);
                }
            }
        }

        // The rows shown until now hear the bus until the screen ends: they are let go, or each build acts on every event again.
        for (AbstractFlexibleItem item : shown) {
            // Chapter rows release their chapter view model; every other row is treated as a
            // lecture item and releases its lecture view model.
            LegacyViewModel row = item instanceof CurriculumChapterItem ? ((CurriculumChapterItem) item).getChapterViewModel()
                    : ((CurriculumLectureItem) item).getLectureViewModel();
            row.onDestroy();
        }
        // The new rows go to the view before shown is replaced, so the next build releases exactly
        // these.
        view.setItems(items);
        shown = items;

        if (scrollToSelected) {
            scrollToItem(selectedIndex);
        }
    }

    /**
     * When the entry is the current lecture, marks its view model selected and returns the row
     * position; otherwise keeps the earlier index. If two entries matched, both would be marked,
     * and the later row's index would win.
     */
    private int updateSelectedIndex(int currentSelectedIndex, int possibleIndex, Lecture item, CurriculumLectureViewModel lecViewModel) {
        if (item.getId().equals(lectureId)) {
            lecViewModel.setSelected(true);
            return possibleIndex;
        }
        return currentSelectedIndex;
    }

    /**
     * With no visible row yet (position -1) it jumps straight to the index. Otherwise it targets
     * one row beyond the index in the direction of travel, posts ExpandCourseInfoEvent(false) when
     * the target is at or below a first visible row other than 0, and ExpandCourseInfoEvent(true)
     * when the target is row 0. Example: previousIndex 2, newIndex 5, first visible 3 gives target
     * 6 and the false event.
     */
    public void scrollToItem(int newIndex) {
        int firstVisibleItemPosition = view.getFirstVisibleItemPosition();
        if (firstVisibleItemPosition == -1) {
            view.scrollToPosition(newIndex);
            return;
        }

        int targetPosition = newIndex + computeScrollDirection(newIndex);
        if (targetPosition >= firstVisibleItemPosition && firstVisibleItemPosition > 0) {
            eventBus.post(new ExpandCourseInfoEvent(false));
        } else if (targetPosition == 0) {
            eventBus.post(new ExpandCourseInfoEvent(true));
        }
        view.smoothScrollToPosition(targetPosition);
    }

    /**
     * Records newIndex as previousIndex on every call, so each scroll compares against the last;
     * an equal index counts as moving down.
     */
    private int computeScrollDirection(int newIndex) {
        int dir = previousIndex > newIndex ? -1 : 1;
        previousIndex = newIndex;
        return dir;
    }

    public void attachView(CurriculumContract.View view) {
        this.view = view;
        // The job is queued before the fetch; the fetch calls back into onDataReceived, which
        // needs the view stored just above.
        jobExecuter.addJob(new CheckFileSystemJob(courseId));
        dataFetcher.fetch(this, courseId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Building rows, scrolling and showing the bottom sheet all go through the view, so none
        // of them may run after this.
        this.view = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the current lectureId and changes nothing.
     */
    public long clearLifecycle() {
        return this.lectureId;
    }

    /**
     * True as soon as one tracked lecture is neither available offline nor downloading; an empty
     * list gives false.
     */
    public boolean hasIncompleteLectures() {
        for (CurriculumLectureViewModel lecture : lectureViewModels) {
            if (!(lecture.isAvailableOffline() || lecture.isDownloading())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any tracked lecture reports isDownloading.
     */
    public boolean hasDownloadedLectures() {
        for (CurriculumLectureViewModel lecture : lectureViewModels) {
            if (lecture.isDownloading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any tracked lecture reports isAvailableOffline.
     */
    public boolean hasDownloadingLectures() {
        for (CurriculumLectureViewModel lecture : lectureViewModels) {
            if (lecture.isAvailableOffline()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests a download for every tracked lecture and counts the toggles that report a change;
     * the message event is posted only for a nonzero count, while the analytics call runs every
     * time.
     */
    public void startAllDownloads() {
        int numDownloads = 0;
        for (CurriculumLectureViewModel lecture : lectureViewModels) {
            if (lecture.toggleDownload(true)) {
                numDownloads++;
            }
        }
        if (numDownloads > 0) {
            eventBus.post(new DownloadMessagingEvent(courseId, 3, numDownloads));
        }
        lectureAnalytics.trackDownloadAll();
    }

    /**
     * Counting, messaging and analytics follow the same rule as startAllDownloads.
     */
    public void pauseDownloads() {
        int numDownloads = 0;
        for (CurriculumLectureViewModel lecture : lectureViewModels) {
            if (lecture.isDownloading()) {//only pause downloads if the download is already in progress
                if (lecture.toggleDownload(false)) {
                    numDownloads++;
                }
            }
        }
        if (numDownloads > 0) {
            eventBus.post(new DownloadMessagingEvent(courseId, 1, numDownloads));
        }
        lectureAnalytics.trackPauseDownloads();
    }

    /**
     * Unlike pauseDownloads, every tracked lecture is toggled off, not only those downloading.
     */
    public void cancelDownloads() {
        int numDownloads = 0;
        for (CurriculumLectureViewModel lecture : lectureViewModels) {
            if (lecture.toggleDownload(false)) {//if a download was cancelled, lets add up the downloads, else disregard
                numDownloads++;
            }
        }
        if (numDownloads > 0) {
            eventBus.post(new DownloadMessagingEvent(courseId, 2, numDownloads));
        }
        lectureAnalytics.trackCancelDownloads();
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public boolean onItemClick(int position) {
        view.smoothScrollToPosition(position);
        return false;
    }

    /**
     * If the event carries a new lecture id, use it before reloading the course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        if (event.getCourseId() != courseId) {
            return;
        }
        if (event.getTimestamp() != 0) {
            lectureId = event.getTimestamp();
        }
        // Reloads straight from courseModel rather than the fetcher and rebuilds with scrolling,
        // so the list moves to the possibly new lectureId.
        onDataReceived(courseModel.load(courseId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseProgressUpdatedEvent event) {
        // Rebuilds only when an earlier build left items empty; null items (no build yet) and a
        // filled list are left alone, and this rebuild never scrolls.
        if (event.getCourseId() == courseId && items != null && items.isEmpty()) {
            buildItems(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureSelectedEvent event) {
        long eventLectureId = event.getLectureId();
        // CollectionUtils.isEmpty also covers the null curriculum before the first build.
        if (CollectionUtils.isEmpty(curriculum)) {
            return;
        }
        // Only an id found in this curriculum is adopted. An unknown id leaves the selection and
        // the stored last-accessed lecture unchanged. The list scrolls to its row: the entries
        // before it that have no row (unpublished lectures) are not counted.
        int row = 0;
        for (int i = 0; i < curriculum.size(); i++) {
            Lecture lecture = curriculum.get(i);
            if (lecture.getId().equals(eventLectureId)) {
                lectureId = eventLectureId;
                courseModel.updateLastAccessedLectureId(courseId, eventLectureId);
                scrollToItem(row);
                break;
            }
            // Counts the same entry kinds buildItems gives rows to, so row equals the adapter
            // position. Example: [chapter, unviewable lecture, lecture 9] selecting 9 scrolls to
            // row 1.
            if (lecture.isTypeChapter() || lecture.isTypeQuiz() || lecture.isTypeAssignment() || lecture.isLectureViewable()) {
                row++;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisplayCourseDownloadBottomSheetEvent event) {
        // Shows the sheet whenever this event arrives; the event carries no course check here.
        view.showDownloadBottomSheet();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the private constructor's read order: course id, lecture id,
        // previous index, load flag.
        dest.writeLong(this.courseId);
        dest.writeLong(this.lectureId);
        dest.writeInt(this.previousIndex);
        dest.writeByte(hasLoaded ? (byte) 1 : (byte) 0);
    }
}
