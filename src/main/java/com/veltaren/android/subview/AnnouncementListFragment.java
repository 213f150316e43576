/*
 * Shows one course's announcements in a secondary list. loadPage queues a network job for one
 * page. An AnnouncementsUpdatedEvent for the same course marks the network load as done, notes
 * when there is no next page, and calls refresh. refresh reloads the course's announcements from
 * the announcement model on a SafeAsyncTask and hands them to showItems. The course id comes from
 * the fragment arguments and, with the two flags, is written to and read back from the saved-state
 * bundle.
 */
package com.veltaren.android.subview;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.adapter.AnnouncementListAdapter;
import com.veltaren.android.dao.AnnouncementModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Announcement;
import com.veltaren.android.event.AnnouncementsUpdatedEvent;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.GetAnnouncemetsJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.base.BaseSecondaryListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnouncementListFragment extends BaseSecondaryListFragment {

    @Inject CourseModel courseModel;

    @Inject JobExecuter jobExecuter;

    @Inject AnnouncementModel announcementModel;

    /**
     * Read from the "courseId" argument in resetData and restored in restoreState; getLong gives 0
     * if the saved bundle lacks the key.
     */
    private long courseId;
    private boolean networkLoaded;
    /**
     * Set once an event reports no next page; within this class only restoreState can set it back
     * to false.
     */
    private boolean courseOver;
    /**
     * Replaced by each successful model read and read by createAdapter and onError; null until the
     * first load finishes or fails.
     */
    private List<Announcement> announcements;


    /**
     * Stores the id under "courseId", the same key that resetData reads back.
     */
    public static AnnouncementListFragment newInstance(long courseId) {
        Bundle args = new Bundle();
        args.putLong("courseId", courseId);
        AnnouncementListFragment announcementListFragment = new AnnouncementListFragment();
        announcementListFragment.setArguments(args);
        return announcementListFragment;
    }

    /**
     * Injection runs in the constructor, so the model and job fields are set before any lifecycle
     * callback can use them.
     */
    public AnnouncementListFragment() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.discussion_list_fragment;
    }

    @Override
    public void resetData() {
        courseId = getArguments().getLong("courseId");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnnouncementsUpdatedEvent event) {
        // Events for other courses are ignored. Because of equalsIgnoreCase, a next value of
        // "NULL" ends the list just as "" does, while a value such as "page=3" leaves courseOver
        // unchanged.
        if (event.getCourseId() == this.courseId) {
            networkLoaded = true;
            // an empty or "null" next page means there is nothing more to load
            if (StringUtils.isEmpty(event.getNext()) || event.getNext().equalsIgnoreCase("null")) {
                courseOver = true;
            }
            refresh();
        }
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void refresh() {
        new GetAnnouncementsTask(this).execute();
    }

    @Override
    public void loadPage(int page, int publicPageSize) {
        // Only queues the fetch. The job's result is not read here; the list is redrawn when
        // onEvent sees the matching update and calls refresh.
        jobExecuter.addJob(new GetAnnouncemetsJob(courseId, page, publicPageSize));
    }

    @Override
    public BaseAdapter createAdapter(List listItems) {
        return new AnnouncementListAdapter((BaseActivity)getActivity(), announcements);
    }

    class GetAnnouncementsTask extends SafeAsyncTask {

        private GetAnnouncementsTask(LifecycleOwner owner) {
            super(owner);
        }

        /**
         * Called from call(), so each item's view data is cached off the main thread. It
         * also replaces the announcements field that the adapter reads.
         */
        protected List<Announcement> loadAnnouncements() throws Throwable {
            // The field is assigned before the loop. If getAnnouncements throws, the field keeps
            // its previous list; if cacheViewData throws partway, the field already holds the new
            // list.
            announcements = announcementModel.getAnnouncements(courseId);

            for (Announcement announcement : announcements) {
                announcement.cacheViewData();
            }

            return announcements;
        }

        protected void onAnnouncementsLoaded(List<Announcement> announcements) {
            showItems(announcements);
        }

        @Override
        public Object call() throws Throwable {
            return loadAnnouncements();
        }

        @Override
        public void onSuccess(Object result) {
            onAnnouncementsLoaded((List) result);
        }

        @Override
        public void onError(Throwable throwable) {
            L.logException(throwable);
            // On failure the last loaded list is shown again, or an empty list if nothing has
            // loaded yet, so showItems never receives null.
            if (announcements == null) {
                announcements = new ArrayList<>();
            }
            onAnnouncementsLoaded(announcements);
        }
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.no_announcements);
    }

    @Override
    public void initViews() {
        fab.setVisibility(View.GONE);
    }

    @Override
    public void saveState(Bundle state) {
        state.putLong("courseId", courseId);
        state.putBoolean("isNetworkLoaded", networkLoaded);
        state.putBoolean("isOver", courseOver);
    }

    @Override
    public void restoreState(Bundle state) {
        // A null bundle leaves the current values untouched. Missing keys fall back to false for
        // the flags and 0 for the id.
        if (state == null) {
            return;
        }
        networkLoaded = state.getBoolean("isNetworkLoaded", false);
        courseId = state.getLong("courseId");
        courseOver = state.getBoolean("isOver", false);
    }

    @Override
    public boolean isLoading() {
        return networkLoaded;
    }

    @Override
    public boolean isLoadingMore() {
        return courseOver;
    }

    @Override
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }
}
