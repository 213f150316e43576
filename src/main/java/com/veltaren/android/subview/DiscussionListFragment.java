/*
 * Shows the discussion threads of one course, or of one lecture within it, as a paged list with a
 * button to start a new thread. The factory methods store the ids as arguments, resetData turns
 * them into courseId, lectureId and source, and loadPage queues a GetDiscussionsJob with
 * jobExecuter. When a matching DiscussionsUpdatedEvent arrives on the main thread, the fragment
 * records the paging state and refresh runs GetDiscussionsTask, which reads the discussions
 * through discussionModel and hands them to showItems. Posted, deleted and detail-update events
 * for the same scope also call refresh, and saveState and restoreState carry the ids and paging
 * flags across recreation.
 */
package com.veltaren.android.subview;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.adapter.DiscussionListAdapter;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.event.DiscussionDeletedEvent;
import com.veltaren.android.event.DiscussionDetailsUpdatedEvent;
import com.veltaren.android.event.DiscussionPostedEvent;
import com.veltaren.android.event.DiscussionSelectedEvent;
import com.veltaren.android.event.DiscussionsUpdatedEvent;
import com.veltaren.android.job.GetDiscussionsJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.base.BaseSecondaryListFragment;
import com.veltaren.android.util.SecurePreferences;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscussionListFragment extends BaseSecondaryListFragment {

    /**
     * Scope of the list: course when lectureId is 0, lecture otherwise. resetData sets it, and
     * restoreState rebuilds it from its enum name.
     */
    public enum Source {
        course,
        lecture
    }

    @Inject
    DiscussionModel discussionModel;
    @Inject
    CourseModel courseModel;
    @Inject
    JobExecuter jobExecuter;
    @Inject
    UdemyApplication udemyApplication;
    @Inject
    SecurePreferences securePreferences;
    @Inject
    EventBus eventBus;
    @Inject
    AppPreferences appPreferences;

    /**
     * Last list delivered by GetDiscussionsTask. It is null until the first successful load, and
     * while it is null a DiscussionDetailsUpdatedEvent never triggers a refresh.
     */
    private List<Discussion> discussions;
    private long courseId;
    private long lectureId;
    private Source source;
    /**
     * Set once a DiscussionsUpdatedEvent for this scope has arrived; isLoading returns it and
     * saveState keeps it.
     */
    private boolean networkLoaded;
    /**
     * Set when such an event carries no next-page value; isLoadingMore returns it. Only
     * restoreState ever sets it back to false.
     */
    private boolean over;
    /**
     * Starts true and changes only in course mode, when the course record carries a flag. It is
     * passed to the adapter and the details screen, and onDataLoaded checks it to hide the button.
     */
    private boolean discussionCreationEnabled = true;

    /**
     * No lectureId is stored, so resetData reads the default 0 and picks course mode.
     */
    public static DiscussionListFragment newInstanceForCourse(long courseId) {
        Bundle arguments = new Bundle();
        arguments.putLong("courseId", courseId);
        DiscussionListFragment f = new DiscussionListFragment();
        f.setArguments(arguments);
        return f;
    }

    /**
     * A lectureId of 0 here still gives course mode, since resetData tests the value rather than
     * whether the key exists.
     */
    public static DiscussionListFragment newInstanceForLecture(long courseId, long lectureId) {
        Bundle arguments = new Bundle();
        arguments.putLong("courseId", courseId);
        arguments.putLong("lectureId", lectureId);
        DiscussionListFragment f = new DiscussionListFragment();
        f.setArguments(arguments);
        return f;
    }

    /**
     * Fields are injected in the constructor, so the models and job executer are set before any
     * lifecycle callback.
     */
    public DiscussionListFragment() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.discussion_list_fragment;
    }

    @Override
    public void resetData() {
        // Arguments must exist, which both factory methods ensure; a fragment built with the bare
        // constructor throws here.
        courseId = getArguments().getLong("courseId");
        lectureId = getArguments().getLong("lectureId", 0);

        if (lectureId == 0) {
            source = Source.course;
        } else {
            source = Source.lecture;
            // Gives each lecture's list its own view id that fits in an int; for example,
            // lectureId 2147483650 gives id 3. The fragment's view must already exist when
            // resetData runs.
            getView().setId((int) (lectureId % Integer.MAX_VALUE));
        }
    }

    @Override
    public void initViews() {
        // The button opens the new-thread dialog scoped to the lecture when lectureId is set, and
        // to the course otherwise.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewDiscussionFragment.Type type = NewDiscussionFragment.Type.course;
                if(lectureId != 0L){
                    type = NewDiscussionFragment.Type.lecture;
                }

                //noinspection ConstantConditions
                NewDiscussionFragment.showNewDialog((BaseActivity)getActivity(), courseId, lectureId, type);
            }
        });
        // Visibility comes from the preference here; onDataLoaded may hide the button again once
        // the course disables thread creation.
        if (appPreferences.isQACommentingEnabled()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A click on a position whose item is null is ignored.
                final Discussion selected = (Discussion) listView.getItemAtPosition(i);
                if (selected == null) {
                    return;
                }
                DiscussionDetailsFragment.SourceType type = DiscussionDetailsFragment.SourceType.course;
                if(Source.lecture.equals(source)){
                    type = DiscussionDetailsFragment.SourceType.lecture;
                }
                // Opens the details screen with the thread's reply count and the creation flag as
                // they stand now.
                DiscussionDetailsFragment.show2((BaseActivity) getActivity(), courseId, lectureId, selected.getId(),
                        type, selected.getNumReplies(), discussionCreationEnabled);
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionPostedEvent event) {
        // Events posted with notification turned off are ignored.
        if (!event.getNotifyEnabled()) {
            return;
        }

        // A lecture list refreshes only for its own lectureId, with a null guard. A course list
        // refreshes for any post with its courseId, whether or not the post carries a lecture; a
        // post to lecture 7 of course 3 refreshes both the course 3 list and the lecture 7 list.
        if ((Source.lecture.equals(source) && event.getLectureId() != null && event.getLectureId()
                .equals(lectureId))
                || (Source.course.equals(source) && event.getCourseId().equals(courseId))) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionDeletedEvent event) {
        if (!event.getNotifyEnabled()) {
            return;
        }

        // Same scope rule as for posted threads.
        if ((Source.lecture.equals(source) && event.getLectureId() != null && event.getLectureId().equals(lectureId))
                || (Source.course.equals(source) && event.getCourseId().equals(courseId))) {
            refresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionSelectedEvent event) {
        // && binds tighter than ||, so every course-scoped selection opens details, while a
        // lecture-scoped one needs its lectureId to match this fragment's.
        if(DiscussionDetailsFragment.SourceType.course.equals(event.getSourceType())
                || DiscussionDetailsFragment.SourceType.lecture.equals(event.getSourceType())
                && lectureId == event.getLectureId()){
            DiscussionDetailsFragment.show2((BaseActivity) getActivity(), event.getCourseId(), event.getLectureId(),
                    event.getDiscussionId(), event.getSourceType(), event.getNumReplies(),
                    event.getDiscussionCreationEnabled());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionsUpdatedEvent event) {
        // Unlike the posted and deleted handlers, a course list here needs a non-null courseId,
        // and a lecture list matches on lectureId alone.
        if ((Source.course.equals(source) && event.getCourseId() != null
                && event.getCourseId() == courseId)
                || (Source.lecture.equals(source) && event.getLectureId() != null
                && lectureId == event.getLectureId())) {
            //the fragment got the event from jobexecuter, now show the list to user.
            networkLoaded = true;
            // An empty next value, a null one, or the literal text "null" in any case marks the
            // last page.
            if (StringUtils.isEmpty(event.getNext()) || event.getNext().equalsIgnoreCase("null")) {
                over = true;
            }
            refresh();
        }
    }

    //event from detailsFragment
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionDetailsUpdatedEvent event){
        //is this our discussion?
        if(discussions != null && discussions.contains(event.getDiscussion())){
            // Refreshes only when the updated thread is one of those shown, as judged by
            // Discussion.equals.
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Each call starts a new task bound to this fragment's lifecycle. The task reads through
        // the models and queues no GetDiscussionsJob; only loadPage does that.
        new GetDiscussionsTask(this).execute();
    }

    @Override
    public void loadPage(int page, int numItemsPerPage) {
        // Course pages use the page size the caller passes in.
        if (lectureId == 0) {
            jobExecuter.addJob(new GetDiscussionsJob(courseId, page, numItemsPerPage));
        } else {
            // lecture discussions are always requested 8 per page
            jobExecuter.addJob(new GetDiscussionsJob(courseId, lectureId, page, 8));
        }
    }

    @Override
    public BaseAdapter createAdapter(List items) {
        // The adapter gets the creation flag's value at this moment; later changes to the field
        // are not passed on to it here.
        return new DiscussionListAdapter((BaseActivity)getActivity(), items, discussionCreationEnabled);
    }

    @Override
    public String getEmptyMessage() {
        return this.getString(R.string.no_discussions);
    }

    @Override
    public void onDataLoaded() {
        // This only hides the button; nothing here shows it again once creation is disabled.
        if(!discussionCreationEnabled){
            fab.hide();
        }
    }

    /**
     * Runs fetchItems through call and applies the result in onSuccess; fetchedCreationEnabled
     * carries the course flag from the first step to the second.
     */
    class GetDiscussionsTask extends SafeAsyncTask {

        private GetDiscussionsTask(LifecycleOwner owner) {
            super(owner);
        }

        @Override
        public Object call() throws Throwable {
            return fetchItems();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Object result) {
            // Null in lecture mode or when the course has no flag, so the previous value is kept.
            if (fetchedCreationEnabled != null) {
                discussionCreationEnabled = fetchedCreationEnabled;
            }
            // Stored before display so the detail-update handler can test membership.
            discussions = (List<Discussion>) result;
            showItems((List) result);
        }

        @Override
        public void onException(Throwable throwable) {
            // failures are ignored, the list keeps what it shows
        }

        private Boolean fetchedCreationEnabled;

        protected List<Discussion> fetchItems() throws Throwable {
            List<Discussion> fetched;
            if (Source.lecture.equals(source)) {
                // onSuccess copies the result into discussions and discussionCreationEnabled. The
                // event handlers and adapter read them too.
                fetched = discussionModel.getDiscussionsForLecture(lectureId);
            }
            else{
                // A missing course or a missing flag leaves fetchedCreationEnabled null.
                Course course = courseModel.getCourse(courseId);
                if(course != null && course.getIsDiscussionCreationEnabled() != null){
                    fetchedCreationEnabled = course.getIsDiscussionCreationEnabled();
                }
                fetched = discussionModel.getDiscussionsForCourse(courseId);
            }
            // Every item gets cacheViewData here inside call, before the list reaches onSuccess.
            for (Discussion discussion : fetched) {
                discussion.cacheViewData();
            }
            return fetched;
        }

        protected void showItems(List<Discussion> result) {
            // Qualified with the outer class to reach the fragment's showItems, which this
            // method's own name shadows.
            DiscussionListFragment.this.showItems(result);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Keys match those read by restoreState; source is stored as its enum name.
        outState.putLong("courseId", courseId);
        outState.putLong("lectureId", lectureId);
        outState.putString("source", source.toString());
        outState.putBoolean("isNetworkLoaded", networkLoaded);
        outState.putBoolean("isOver", over);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves every field as it was.
        if (savedInstanceState == null) {
            return;
        }
        networkLoaded = savedInstanceState.getBoolean("isNetworkLoaded", false);
        over = savedInstanceState.getBoolean("isOver", false);
        courseId = savedInstanceState.getLong("courseId");
        lectureId = savedInstanceState.getLong("lectureId");
        // Falls back to course when the key is absent; an unknown name makes valueOf throw
        // IllegalArgumentException.
        source = Source.valueOf(savedInstanceState.getString("source", Source.course.toString()));
    }

    @Override
    public boolean isLoading() {
        // Returns networkLoaded, which is true once a matching DiscussionsUpdatedEvent has
        // arrived.
        return networkLoaded;
    }

    @Override
    public boolean isLoadingMore() {
        // Returns over, which is true once the last page has been reported.
        return over;
    }
}
