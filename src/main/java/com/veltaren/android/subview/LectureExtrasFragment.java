/*
 * Lists a lecture's extra files and opens the chosen one's download or external URL through a VIEW
 * intent. GetLectureTask loads the lecture by its composite id on every resume, after a state
 * restore, and whenever a lecture-updated or supplementary-assets-updated event names the same
 * lecture. When the lecture reports extras that are not stored yet, the task queues a fetch job
 * and shows nothing; the later update event triggers the reload. A ListViewPositionHelper keeps
 * the scroll position across adapter swaps, view recreation and saved state, and a zero-state
 * header stands in for an empty list.
 */
package com.veltaren.android.subview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.adapter.LectureExtrasListAdapter;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.event.LectureSupplemantaryAssetsUpdatedEvent;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.GetLectureSupplementaryAssetsJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.ListViewPositionHelper;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureExtrasFragment
        extends BaseFragment {
    @Inject
    LectureModel lectureModel;
    @Inject
    UdemyApplication application;
    @Inject
    JobExecuter jobExecuter;
    /**
     * Views of the current hierarchy, reassigned in onViewReady each time a view is created.
     */
    ListView extrasListView;
    ProgressBar progressBar;
    View zeroStateView;

    /**
     * Kept across view recreation so onViewReady can hand its position to the next helper.
     */
    ListViewPositionHelper listPositionHelper;
    LectureCompositeId lectureCompositeId;

    /**
     * The key written here is the one onViewReady reads and onSaveInstanceState writes again.
     */
    public static Bundle createArguments(LectureCompositeId lectureCompositeId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("lectureCompositeId", lectureCompositeId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return this.inflateLayout(inflater, R.layout.lecture_extras_list_fragment, container, false);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The injected fields stay null until this first runs.
        UdemyApplication.getInstance().getAppComponent().inject(this);

        // The fragment must have been given arguments such as those from createArguments, or
        // getArguments() is null and this line throws.
        lectureCompositeId = (LectureCompositeId) getArguments().getParcelable("lectureCompositeId");

        extrasListView = (ListView) view.findViewById(R.id.extrasListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // A row's download URL wins over its external URL, and with neither non-empty the click
        // does nothing. The zero-state header was added without data, so clicking it yields a null
        // item and returns early.
        extrasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = "";
                Asset extra = (Asset) extrasListView.getItemAtPosition(position);
                if (extra == null) return;
                if (extra.getDownloadUrl() != null && StringUtils.isNotEmpty(
                        extra.getDownloadUrl().getDownload())) {
                    url = extra.getDownloadUrl().getDownload();
                } else if (StringUtils.isNotEmpty(extra.getExternalUrl())) {
                    url = extra.getExternalUrl();
                }
                if (StringUtils.isNotEmpty(url)) {
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(browserIntent);
                }
            }
        });

        // Recreated for each new list view; a position held by the previous helper is carried over.
        Bundle positionState = savedInstanceState;
        // On the first view the helper is null and the saved bundle, which may itself be null, is
        // used as is.
        if (listPositionHelper != null) {
            positionState = new Bundle();
            listPositionHelper.saveState(positionState);
        }
        listPositionHelper = new ListViewPositionHelper(extrasListView,
                "DiscussionListFragment",
                positionState);
        listPositionHelper.restorePosition(positionState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made while the fragment was away show when it
        // returns.
        new GetLectureTask(this).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Records the scroll position while the old list still exists; the helper outlives the
        // view.
        listPositionHelper.updatePosition();
        // Clearing the header makes displayLecture inflate a fresh one for the next list view
        // instead of reusing one tied to the destroyed list.
        zeroStateView = null;
    }

    private void displayLecture(Lecture lecture) {

        // May be null or empty; both cases show the zero-state header.
        List<Asset> resources = lecture.getExtras();
        try {
            // Inflated once per list view and reused, so addHeaderView and removeHeaderView always
            // act on the same instance.
            if (zeroStateView == null) {
                zeroStateView = getActivity().getLayoutInflater()
                        .inflate(R.layout.discussion_list_zero_state, extrasListView, false);
                TextView textView = (TextView) zeroStateView.findViewById(R.id.discussionListZeroTextView);
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.no_additional_files));
            }

            if (resources == null || resources.size() == 0) {
                // Checking the header count stops repeated loads from adding the header a second
                // time.
                if (extrasListView.getHeaderViewsCount() == 0) {
                    extrasListView.addHeaderView(zeroStateView);
                }
            } else {
                extrasListView.removeHeaderView(zeroStateView);
            }
        } catch (Throwable t) {
            L.logException(t);
        }

        // The position is captured before the adapter is replaced and applied after, so that the
        // helper can keep a reloaded list at its scroll position.
        listPositionHelper.updatePosition(false);
        extrasListView.setAdapter(new LectureExtrasListAdapter((BaseActivity) getActivity(),
                resources,
                extrasListView));
        extrasListView.setVisibility(View.VISIBLE);
        // The progress bar is hidden only here and in onException; a null load result leaves it
        // showing.
        progressBar.setVisibility(View.GONE);
        listPositionHelper.applyPosition();
    }

    /**
     * Delivered on the main thread; only events for this fragment's lecture id start a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureUpdatedEvent event) {
        if (lectureCompositeId.getLectureId() == event.getLectureId()) {
            new GetLectureTask(this).execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureSupplemantaryAssetsUpdatedEvent event) {
        if (lectureCompositeId.getLectureId() == event.getLectureId()) {
            new GetLectureTask(this).execute();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the id lets onViewStateRestored reload the same lecture after recreation.
        outState.putParcelable("lectureCompositeId", lectureCompositeId);
        listPositionHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A restore also starts a load, so together with onResume the lecture may be fetched
        // twice.
        if (savedInstanceState != null) {
            lectureCompositeId = (LectureCompositeId) savedInstanceState.getParcelable("lectureCompositeId");
            new GetLectureTask(this).execute();
        }
        listPositionHelper.restoreState(savedInstanceState);
    }

    /**
     * call produces the result and onSuccess passes it to handleLecture; a null result draws
     * nothing.
     */
    class GetLectureTask
            extends SafeAsyncTask<Lecture> {
        private GetLectureTask(LifecycleOwner owner) {
            super(owner);
        }

        protected Lecture loadLecture()
                throws Throwable {
            Lecture lecture = lectureModel.getLecture(lectureCompositeId);
            // Example: numSupplementaryAssets 3 with an empty extras list queues the job and
            // returns null. A count of 0 or null returns the lecture even with no extras, which
            // then shows the zero-state header.
            if (lecture.getNumSupplementaryAssets() != null && lecture.getNumSupplementaryAssets().intValue() > 0 && (
                    lecture.getExtras() == null || lecture.getExtras().size() == 0)) {
                // Extras are not loaded yet: fetch them; the update event reloads the lecture.
                jobExecuter.addJob(new GetLectureSupplementaryAssetsJob(lectureCompositeId));
                return null;
            }
            return lecture;
        }

        protected void handleLecture(Lecture lecture) {
            if (lecture != null) {
                displayLecture(lecture);
            }
        }

        /**
         * Errors are logged and the progress bar hidden; the list keeps whatever it showed before.
         */
        @Override
        public void onException(Throwable ex) {
            L.logException(ex);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public Lecture call()
                throws Throwable {
            return loadLecture();
        }

        @Override
        public void onSuccess(Lecture lecture) {
            handleLecture(lecture);
        }
    }
}
