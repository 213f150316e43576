/*
 * Shows recommended courses after an enrollment, for the course whose id arrives in the "courseId"
 * extra, and leaves for that course when there is nothing to show or a load fails. onCreate
 * chooses a vertical list (phones, locked to portrait) or a grid (tablets) and starts a discovery
 * request whose courses reach handleCourses on the main thread. Separately, each onResume loads
 * the enrolled course through GetCourseTask, and showCourse attaches the shared adapter. Both
 * results feed that one adapter, which must exist before either arrives. openCourse finishes this
 * screen before navigating, so every fallback ends the activity.
 */
package com.veltaren.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.adapter.PostEnrollmentRecyclerAdapter;
import com.veltaren.android.client.CLPDataManager;
import com.veltaren.android.core.activity.UserBoundActivity;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.discovery.DiscoveryUnit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.helper.SharingHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DividerItemDecoration;
import com.veltaren.android.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class PostEnrollmentActivity extends UserBoundActivity
        implements PostEnrollmentRecyclerAdapter.CourseClickCallBack,
        PostEnrollmentRecyclerAdapter.ShareCallback {

    @BindView(R.id.recommendedCoursesView) RecyclerView similarCoursesList;
    /**
     * The layout may lack a progress bar, so this can be null; hideProgressBar also nulls it after
     * hiding it once.
     */
    @Nullable @BindView(R.id.progressBar) ProgressBar progressBar;
    @Inject CLPDataManager dataManager;
    /**
     * Filled by this class's own injector, apart from the same-typed fields the superclasses
     * receive.
     */
    @Inject CourseModel courseModel2;
    @Inject UdemyApplication application2;
    @Inject SharingHelper sharingHelper;

    /**
     * Defaults to 0 when the extra is missing, and is re-read from the intent on every loadCourse.
     */
    private long courseId;
    /**
     * Set only by configureTos, so on phones this and gridSpacingOffset stay 0; only the tablet
     * grid decoration reads them.
     */
    private int columnCount;
    private int gridSpacingOffset;
    /**
     * Keeps a second showSimilarCourses call from stacking another decoration on the list.
     */
    private boolean decorationAdded;
    /**
     * Ids of the discovered courses in list order, or null before the first result or restore; the
     * grid decoration uses its length to find the last row.
     */
    private long[] courseIds;
    private PostEnrollmentRecyclerAdapter adapter;
    /**
     * Kept so onDestroy can stop a pending request from calling back into a destroyed activity.
     */
    private Disposable discoveryDisposable;

    /**
     * The key must match the "courseId" read in onCreate and loadCourse; the same intent is
     * returned for chaining.
     */
    public static Intent putCourseIdExtra(Intent intent, Long courseId) {
        intent.putExtra("courseId", courseId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_enrollment);
        // Must follow setContentView, because binding looks up the views in the layout just
        // inflated.
        ButterKnife.bind(this);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        if (!application2.isTablet()) {
            similarCoursesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Only phones are locked; tablets can rotate and rebuild the grid in
            // onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            configureTos();
        }
        application2.trackEvent("Display post enroll page", Constants.POST_ENROLLMENT_CATEGORY);
        // The request is sent again after recreation. courseIds also comes back from the saved
        // state.
        courseId = getIntent().getLongExtra("courseId", 0);
        // The request runs on the io scheduler, and map plus both callbacks run on the main
        // thread. An error from the request or from map goes to handleSubscribeError.
        discoveryDisposable = dataManager.getDiscoveryUnit(courseId, "m_success_page", 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PostEnrollmentActivity::getUnitCourses)
                .subscribe(this::handleCourses, this::handleSubscribeError);
        // Creating the adapter after subscribe still works: results are posted to the main thread,
        // which is busy running onCreate, so they arrive only after this line.
        adapter = new PostEnrollmentRecyclerAdapter(this, similarCoursesList);
    }

    /**
     * If this returns null, RxJava's map signals an error, so the fallback in handleSubscribeError
     * runs instead of showSimilarCourses.
     */
    private static List<Course> getUnitCourses(DiscoveryUnit discoveryUnit) throws Exception {
        return discoveryUnit.getCourses();
    }

    /**
     * Ids are stored first so the decoration's last-row check sees the new count when the list
     * lays out.
     */
    private void handleCourses(List<Course> courses) throws Exception {
        storeCourseIds(courses);
        showSimilarCourses(courses);
    }

    private void handleSubscribeError(Throwable throwable) throws Exception {
        L.logException(throwable);
        openCourseFallback();
    }

    /**
     * An empty list gives a zero-length array; for courses with ids 5 and 9 the array is {5, 9}.
     */
    private void storeCourseIds(List<Course> courses) {
        courseIds = new long[courses.size()];
        for (int i = 0; i < courses.size(); i++) {
            courseIds[i] = courses.get(i).getId();
        }
    }

    /**
     * Tablet grid: column count and spacing come from resources, and items the adapter marks
     * full-span fill a whole row.
     */
    private void configureTos() {
        columnCount = getResources().getInteger(R.integer.num_feature_column);
        gridSpacingOffset = (int) getResources().getDimension(R.dimen.post_enrollment_grid_spacing_offset);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        similarCoursesList.setLayoutManager(layoutManager);
        similarCoursesList.setHasFixedSize(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 4, a full-span item takes 4 spans and any other takes 1.
                // The adapter is read only at layout time, after onCreate has assigned it.
                return adapter.isFullSpanItem(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Holds null if no discovery result has arrived yet.
        outState.putLongArray("courseIds", courseIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the restored ids stand until the new request's result
        // replaces them.
        courseIds = savedInstanceState.getLongArray("courseIds");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate: the click is tracked and the screen closes rather than
        // using default up navigation.
        if (item.getItemId() == android.R.id.home) {
            application2.trackEvent("Click back on post enroll page", Constants.POST_ENROLLMENT_CATEGORY);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume, so each return to this screen fetches the course again and re-sets the
     * adapter.
     */
    private void loadCourse() {
        courseId = getIntent().getLongExtra("courseId", 0);
        new GetCourseTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCourse();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones use the locked linear list, so only tablets reconfigure; configureTos installs a
        // fresh GridLayoutManager with the column count and spacing re-read.
        if (application2.isTablet()) {
            configureTos();
        }
    }

    @Override
    public void onDestroy() {
        if (discoveryDisposable != null) {
            // After disposing, neither handleCourses nor handleSubscribeError runs for this
            // request.
            discoveryDisposable.dispose();
        }
        sharingHelper.release();
        super.onDestroy();
    }

    @Override
    public void onShare(final Course course) {
        sharingHelper.share(this, SharingHelper.SharingOptions.ENROLLMENT_SHARE, course);
    }

    private void showSimilarCourses(List<Course> courses) {
        // Examples: an empty list while online opens the course; an empty list while offline is
        // still shown; a null list or a missing view also opens the course.
        if(courses != null && similarCoursesList != null && (courses.size() != 0 || !application2.isOnline())){
            if (!decorationAdded) {
                decorationAdded = true;
                if (application2.isTablet()) {
                    similarCoursesList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                            super.onDraw(c, parent, state);
                        }

                        @Override
                        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                            int position = parent.getChildPosition(view);
                            // The first item gets no offsets; the others are spaced as grid cards.
                            if (position > 0) {
                                int gridColumnCount = columnCount - 1;
                                // Example: columnCount 4 and spacing 16 give gridColumnCount 3,
                                // then (int)(32 / 3f) = 10, halved to an offset of 5.
                                int offset = (int) ((float) (gridSpacingOffset * (gridColumnCount - 1)) / (float) gridColumnCount) / 2;
                                int top = offset;
                                int bottom;
                                // Rows count from position 1, so with 4 columns positions 1 to 4
                                // form row 0 and get no top gap.
                                if ((position - 1) / columnCount == 0) {
                                    top = 0;
                                    bottom = offset;
                                } else if (null != courseIds && (position - 1) / columnCount == (courseIds.length - 1) / columnCount) {
                                    bottom = gridSpacingOffset;
                                } else {
                                    bottom = offset;
                                }
                                // With 4 columns, positions 1, 5, … get spacing on the left and
                                // positions 4, 8, … get it on the right.
                                if (position % columnCount == 1) {
                                    rect.set(gridSpacingOffset, top, 0, bottom);
                                } else if (position % columnCount == 0) {
                                    rect.set(0, top, gridSpacingOffset, bottom);
                                } else {
                                    // Middle columns: the column index is position % columnCount -
                                    // 1, counted among gridColumnCount columns.
                                    Utils.CardMargin cardMargin = Utils.getCardMargin(gridColumnCount, position % columnCount - 1, gridSpacingOffset);
                                    rect.set(cardMargin.left, top, cardMargin.right, bottom);
                                }
                            }
                        }
                    });
                } else {
                    similarCoursesList.addItemDecoration(new DividerItemDecoration(this, 1));
                }
            }
            // The bar is hidden before the data is swapped in, and notifyDataSetChanged redraws
            // every row.
            hideProgressBar();
            adapter.setCourses(courses);
            adapter.notifyDataSetChanged();
        } else {
            // Nothing to recommend: go straight to the course.
            openCourseFallback();
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }
    }

    @Override
    public void onCourseClick(long courseId) {
        openCourse(courseId);
    }

    /**
     * Uses the enrolled course's id, not a clicked recommendation.
     */
    private void openCourseFallback() {
        openCourse(courseId);
    }

    private void showCourse(Course course) {
        adapter.setCourse(course);
        // The list has no adapter until the enrolled course loads, so recommendations that arrive
        // first show only once this runs.
        similarCoursesList.setAdapter(adapter);
    }

    public void openCourse(long courseId) {
        finish();
        // Calls the two-argument openCourse overload from the superclass chain with the boxed id
        // and false.
        openCourse(Long.valueOf(courseId), Boolean.valueOf(false));
    }

    /**
     * Fetches the enrolled course from courseModel2 using the activity's current courseId.
     */
    public class GetCourseTask extends SafeAsyncTask {

        public GetCourseTask() {
            super(PostEnrollmentActivity.this);
        }

        @Override
        public void onSuccess(Object o) {
            // The cast holds because call returns fetchCourse's Course.
            onCourseFetched((Course) o);
        }

        @Override
        public Object call() throws Throwable {
            return fetchCourse();
        }

        protected Course fetchCourse() throws Throwable {
            return courseModel2.getCourse(courseId);
        }

        protected void onCourseFetched(Course course) {
            // A null course leaves the screen as it is; it does not trigger the fallback.
            if (course == null) {
                return;
            }
            showCourse(course);
        }

        @Override
        public void onError(Throwable e) {
            // Any fetch failure opens the enrolled course and ends this screen.
            openCourseFallback();
        }
    }
}
