/*
 * Runs the course info pane as two pages, a curriculum list and a "More" page of course actions,
 * shown side by side in a ViewPager under tabs. onCreate builds three view models for the course
 * from the arguments; onCreateView inflates both pages as loose views and wires the More buttons
 * to the about model; onViewReady hands them to a pager adapter and starts loading the course;
 * onResume attaches this fragment as the view of the curriculum and about models, which then call
 * back through the contract methods. Download confirmations arrive as EventBus events and go out
 * again as confirmed events once the learner agrees.
 */
package com.veltaren.android.view.coursetaking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veltaren.android.account.AccountOptionsActivity;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.BaseViewModelFragment;
import com.veltaren.android.activity.coursetaking.AboutCourseActivity;
import com.veltaren.android.activity.coursetaking.AnnouncementsActivity;
import com.veltaren.android.activity.coursetaking.DiscussionActivity;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.coursetaking.ExpandCourseInfoEvent;
import com.veltaren.android.legacy.R;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.view.coursetaking.curriculum.CurriculumContract;
import com.veltaren.android.viewmodel.coursetaking.CourseInfoViewModel;
import com.veltaren.android.viewmodel.coursetaking.CurriculumViewModel;
import com.veltaren.android.viewmodel.coursetaking.more.AboutInfoItemViewModel;
import com.veltaren.android.viewmodel.event.CancelChapterDownloadsClickEvent;
import com.veltaren.android.viewmodel.event.CancelChapterDownloadsConfirmedClickEvent;
import com.veltaren.android.viewmodel.event.ChapterDeleteConfirmedEvent;
import com.veltaren.android.viewmodel.event.CurriculumDeleteConfirmedEvent;
import com.veltaren.android.viewmodel.event.DeleteChapterClickEvent;
import com.veltaren.android.viewmodel.event.DeleteCurriculumClickEvent;
import com.veltaren.android.viewmodel.event.DownloadMessagingEvent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The course info pane of the course-taking screen: the course's title and instructors over two
 * pages, the curriculum and "More" (favourite, archive, unenroll ...).
 */
public class CourseInfoFragment extends BaseViewModelFragment implements CurriculumContract.View, MoreContract.View {

    /**
     * Argument keys; newInstance writes all three and onCreate and onCreateView read them, so a
     * fragment made without newInstance has no arguments to read.
     */
    private static final String COMPOSITE_ID = "lectureCompositeId";
    private static final String COURSE_TITLE = "courseTitle";
    private static final String INSTRUCTOR_TITLE = "instructorTitle";

    @BindView(R.id.curriculumPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

    @Inject IDownloadManager downloadManager;

    /**
     * The three models share one course and are made in onCreate, before any view exists.
     */
    private CourseInfoViewModel courseInfoViewModel;
    private CurriculumViewModel curriculumViewModel;
    private AboutInfoItemViewModel aboutViewModel;
    /**
     * The two page views are made once in onCreateView and kept, so the pager shows the same views
     * each time.
     */
    private RecyclerView curriculumList;
    private FlexibleAdapter<AbstractFlexibleItem> curriculumAdapter;
    private View morePage;

    public static CourseInfoFragment newInstance(LectureCompositeId compositeId, String courseTitle, String instructorTitle) {
        CourseInfoFragment fragment = new CourseInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(COMPOSITE_ID, compositeId);
        args.putString(COURSE_TITLE, courseTitle);
        args.putString(INSTRUCTOR_TITLE, instructorTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first, so the injected field is set before the base class's onCreate
        // runs.
        Injector.getAppInjector().inject(this);
        super.onCreate(savedInstanceState);
        // The composite id is required: every model below takes its course id from it.
        LectureCompositeId compositeId = getArguments().getParcelable(COMPOSITE_ID);
        courseInfoViewModel = new CourseInfoViewModel(compositeId);
        curriculumViewModel = new CurriculumViewModel(compositeId.getCourseId(), compositeId.getLectureId());
        aboutViewModel = new AboutInfoItemViewModel(compositeId.getCourseId());
        // Each model is handed to the base fragment through registerViewModel.
        registerViewModel(courseInfoViewModel);
        registerViewModel(curriculumViewModel);
        registerViewModel(aboutViewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is filled from the arguments, so title and instructors show before the course
        // has loaded.
        View view = inflater.inflate(R.layout.fragment_course_info, container, false);
        ((TextView) view.findViewById(R.id.course_title)).setText(getArguments().getString(COURSE_TITLE));
        ((TextView) view.findViewById(R.id.course_instructors)).setText(getArguments().getString(INSTRUCTOR_TITLE));

        // Inflated with the container for layout params but not attached; the pager adapter adds
        // the view when its page is needed.
        curriculumList = (RecyclerView) inflater.inflate(R.layout.course_info_curriculum_page, container, false);
        curriculumList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; the curriculum model fills it through setItems.
        curriculumAdapter = new FlexibleAdapter<>(new ArrayList<>());
        curriculumList.setAdapter(curriculumAdapter);

        morePage = inflater.inflate(R.layout.course_info_more_page, container, false);
        // The buttons only forward to the about model; its changed properties come back through
        // the callback below, which redraws the page.
        morePage.findViewById(R.id.more_favorite).setOnClickListener(v -> aboutViewModel.toggleFavorited());
        morePage.findViewById(R.id.more_archive).setOnClickListener(v -> aboutViewModel.toggleArchived());
        // The screen is finished right after unenroll is handed to the model.
        morePage.findViewById(R.id.more_unenroll).setOnClickListener(v -> {
            aboutViewModel.unenroll();
            clearLifecycle();
        });
        morePage.findViewById(R.id.more_help).setOnClickListener(v -> aboutViewModel.openHelp());
        morePage.findViewById(R.id.more_about).setOnClickListener(v -> aboutViewModel.openCourseDetails());
        morePage.findViewById(R.id.more_discussions).setOnClickListener(v -> aboutViewModel.openDiscussions());
        // The course id comes from the arguments, not the loaded course, so this button works
        // before the course has loaded.
        morePage.findViewById(R.id.more_announcements).setOnClickListener(v -> startActivity(AnnouncementsActivity.prepareIntent(
                new Intent(getActivity(), AnnouncementsActivity.class), getArguments().<LectureCompositeId>getParcelable(COMPOSITE_ID).getCourseId())));
        // Any property change redraws the whole page; which property changed is not looked at.
        aboutViewModel.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                showMoreState();
            }
        });
        // The first draw; until the course loads, hasCourse is false and the course actions are
        // disabled.
        showMoreState();
        return view;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Index 0 is the curriculum and 1 is More, in the same order as their tab titles;
        // openDownloads relies on the curriculum being 0.
        final View[] pages = {curriculumList, morePage};
        final int[] titles = {R.string.curriculum, R.string.more};
        // A fixed pager over two kept views: pages are added and removed but never rebuilt, so a
        // list keeps its scroll across swipes.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // instantiateItem returns the view itself as the page's key, so identity is the
                // test.
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The course is loaded once the pager is in place.
        courseInfoViewModel.loadCourse();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are attached on each resume, not in onCreate, so the models call back only on
        // a resumed fragment.
        curriculumViewModel.attachView(this);
        aboutViewModel.setView(this);
    }

    private void showMoreState() {
        // showCourse and the property callback can run before onCreateView has made the page; then
        // there is nothing to draw.
        if (morePage == null) {
            return;
        }
        ((TextView) morePage.findViewById(R.id.more_favorite)).setText(aboutViewModel.isFavorited() ? R.string.unfavorite : R.string.favorite);
        ((TextView) morePage.findViewById(R.id.more_archive)).setText(aboutViewModel.isArchived() ? R.string.unarchive : R.string.archive);
        // The actions work on the loaded course: until then they are off.
        morePage.findViewById(R.id.more_favorite).setEnabled(aboutViewModel.hasCourse());
        morePage.findViewById(R.id.more_archive).setEnabled(aboutViewModel.hasCourse());
        morePage.findViewById(R.id.more_unenroll).setEnabled(aboutViewModel.hasCourse());
        // The discussions row is shown only when Q&A is enabled for the course.
        morePage.findViewById(R.id.more_discussions).setVisibility(aboutViewModel.isQaEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Another part of the screen expands or collapses the header through this event; appBarLayout
     * stays null until the views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpandCourseInfoEvent event) {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(event.isExpand());
        }
    }

    // --- the curriculum page ---

    @Override
    public void setItems(List<AbstractFlexibleItem> items) {
        // Replaces the whole list with the model's items.
        curriculumAdapter.updateDataSet(items);
    }

    @Override
    public int getFirstVisibleItemPosition() {
        // The cast holds because onCreateView gives the list a LinearLayoutManager.
        return ((LinearLayoutManager) curriculumList.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void scrollToPosition(int position) {
        curriculumList.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // The position is clamped to the list: with 10 items, 15 becomes 9 and -2 becomes 0; with
        // none, min gives -1 and max makes it 0.
        curriculumList.smoothScrollToPosition(Math.max(0, Math.min(position, curriculumAdapter.getItemCount() - 1)));
    }

    // --- the curriculum's downloads: confirmations and messages ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteCurriculumClickEvent event) {
        // Each click event from a curriculum row asks for confirmation first and then posts the
        // matching confirmed event for its handler, carrying the same asset, chapter or id.
        confirm(R.string.curriculum_delete_download, new CurriculumDeleteConfirmedEvent(event.getAsset()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelChapterDownloadsClickEvent event) {
        confirm(R.string.curriculum_cancel_chapter_downloads, new CancelChapterDownloadsConfirmedClickEvent(event.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChapterClickEvent event) {
        confirm(R.string.curriculum_delete_chapter_downloads, new ChapterDeleteConfirmedEvent(event.getChapterId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadMessagingEvent event) {
        // getKind indexes this array: 0 finished, 1 cancelled, 2 removed, 3 started.
        int[] messages = {R.plurals.download_finished_arg, R.plurals.cancel_download_arg, R.plurals.remove_download_arg,
                R.plurals.download_started_arg};
        // A count of 0 or a missing view shows nothing; the count picks the plural form and also
        // fills its number.
        if (getView() != null && event.getCount() > 0) {
            AlertUtils.showMessage(getView(), getResources().getQuantityString(messages[event.getKind()], event.getCount(), event.getCount()));
        }
    }

    /** Posts the confirmed event when the learner agrees. */
    private void confirm(int message, Object confirmed) {
        // Only the positive button posts the event; any other button leaves everything as it was.
        AlertUtils.showConfirmDialog(getActivity(), message, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                EventBus.getDefault().post(confirmed);
            }
        });
    }

    /** Bulk download choices are not offered on this pane. */
    @Override
    public void showDownloadBottomSheet() {
    }

    // --- the "More" page ---

    @Override
    public void showCourse(Course course) {
        // The passed course is not used; the page is redrawn from the about model.
        showMoreState();
    }

    @Override
    public void clearLifecycle() {
        // The activity is null once the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void openDiscussions() {
        // The id comes from the about model's loaded course, so getCourse must not be null here;
        // the second argument is passed as 0.
        startActivity(DiscussionActivity.prepareIntent(new Intent(getActivity(), DiscussionActivity.class),
                aboutViewModel.getCourse().getId(), 0));
    }

    /** The downloads are managed from the curriculum's rows in this build. */
    @Override
    public void openDownloads() {
        // Switches the pager to the curriculum page, where its rows carry the download actions.
        viewPager.setCurrentItem(0);
    }

    /** The business app has no certificates to show. */
    @Override
    public void openCertificate() {
    }

    @Override
    public void openSettings() {
        // Opens the account options screen.
        startActivity(new Intent(getActivity(), AccountOptionsActivity.class));
    }

    /**
     * The host activity must be a BaseActivity for this cast to hold.
     */
    @Override
    public void openHelp() {
        ((BaseActivity) getActivity()).openSupport();
    }

    @Override
    public void openCourseDetails() {
        // Uses the loaded course's id, so this too needs getCourse to be set.
        startActivity(AboutCourseActivity.prepareIntent(new Intent(getActivity(), AboutCourseActivity.class), aboutViewModel.getCourse().getId()));
    }
}
