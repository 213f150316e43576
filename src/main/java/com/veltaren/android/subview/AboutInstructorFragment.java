/*
 * Shows one instructor of a course. The arguments name the course and the instructor; onViewReady
 * loads the course off the main thread, and showInstructor fills the header, about and share views
 * from the matching instructor. Fields are injected and views bound in onViewReady, so nothing may
 * touch them before it runs. onDestroyView ends both the loading subscription and the view
 * binding, which keeps a late course result from reaching unbound views.
 */
package com.veltaren.android.subview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.client.CLPDataManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.legacy.R;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * An instructor's profile on the course landing page: header, bio and where to reach them, for
 * an instructor of the course it is opened with. The instructor's other courses are a discovery
 * unit, shown only where discovery is on (not in the business app).
 */
public class AboutInstructorFragment extends BaseFragment {

    @Inject CourseModel courseModel;
    @Inject DiscoveryConfiguration discoveryConfiguration;
    @Inject CLPDataManager clpDataManager;

    InstructorHeaderView instructorHeader;
    InstructorShareView instructorShare;
    InstructorAboutView instructorAbout;
    RecyclerView instructorOtherCourses;
    View instructorCoursesContainer;
    TextView courseByText;
    ProgressBar progressBar;

    private Unbinder unbinder;
    private Disposable loading;

    /**
     * A null id is stored as 0L because putLong takes a primitive, and unboxing null would throw.
     */
    public static Bundle createArguments(Long instructorId, Long courseId, String instructorUrl, String courseTitle) {
        Bundle args = new Bundle();
        args.putLong("instructorId", instructorId == null ? 0L : instructorId);
        args.putLong("courseId", courseId == null ? 0L : courseId);
        args.putString("instructorUrl", instructorUrl);
        args.putString("courseTitle", courseTitle);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, R.layout.fragment_about_instructor, container, false);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Injection and binding come first because every later step reads the injected model or
        // the bound views.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        // The header and about views are bound on their own, so their inner fields are set before
        // showInstructor calls into them.
        ButterKnife.bind(instructorHeader);
        ButterKnife.bind(instructorAbout);
        // The other-courses section starts hidden, and nothing in this class shows it again.
        instructorCoursesContainer.setVisibility(View.GONE);
        final long courseId = getArguments().getLong("courseId");
        final long instructorId = getArguments().getLong("instructorId");
        // getCourse runs on the io scheduler, and its result arrives on the main thread because
        // showInstructor touches views. A null course makes the Maybe complete empty, so nothing
        // is shown; errors go to L::logException.
        loading = Maybe.fromCallable(() -> courseModel.getCourse(courseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(course -> showInstructor(course, instructorId), L::logException);
    }

    private void showInstructor(Course course, long instructorId) {
        progressBar.setVisibility(View.GONE);
        // Only visible instructors are searched, and the first one whose id matches fills the page
        // before the loop returns.
        for (User instructor : course.getVisibleInstructors()) {
            // getId is a boxed Long, so it is null-checked before == unboxes it; for example, id
            // 42 matches instructorId 42.
            if (instructor.getId() != null && instructor.getId() == instructorId) {
                instructorHeader.setInstructorHeader(instructor);
                instructorHeader.setInstructorId(instructorId);
                instructorHeader.setCourseId(course.getId());
                instructorHeader.setCourseTitle(course.getTitle());
                instructorAbout.setInstructorTitle(instructor.getTitle());
                instructorAbout.setAboutInstructorText(instructor.getDescription());
                courseByText.setText(getString(R.string.courses_by, instructor.getTitle()));
                String url = getArguments().getString("instructorUrl");
                // The share view is hidden when no URL was passed; its contact title shows the URL
                // exactly as given.
                instructorShare.setVisibility(url == null ? View.GONE : View.VISIBLE);
                instructorShare.contactTitle.setText(url);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both fields are still null if the view is destroyed before onViewReady ran, which is why
        // they are checked. Disposing before unbinding keeps a pending result off the views.
        if (loading != null) {
            loading.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
