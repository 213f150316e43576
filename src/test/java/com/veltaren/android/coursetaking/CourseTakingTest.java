package com.veltaren.android.coursetaking;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.legacy.R;
import com.veltaren.android.view.coursetaking.CourseInfoFragment;
import com.veltaren.android.view.coursetaking.LectureContainerFragment;
import com.veltaren.android.view.coursetaking.lecture.getstarted.GetStartedLectureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTakingTest extends MainScreenTestSupport {

    @Test
    public void aCourseOpenedFromMyCoursesShowsItsLectureAndItsCurriculumAndRecordsTheAccess() throws Exception {
        UfbMainActivity main = startMainScreen();
        RecyclerView list = main.findViewById(com.veltaren.android.ufb.R.id.my_courses_list);
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();

        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Intent opened = awaitNextStartedActivity(forwarding);
        assertEquals(CourseTakingActivity.class.getName(), opened.getComponent().getClassName());

        CourseTakingActivity courseTaking = Robolectric.buildActivity(CourseTakingActivity.class, opened).setup().get();
        LectureContainerFragment container = (LectureContainerFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.lecture_container);
        await(() -> lecturePage(container) instanceof GetStartedLectureFragment);

        CourseInfoFragment courseInfo = (CourseInfoFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.course_info_container);
        androidx.recyclerview.widget.RecyclerView curriculum = courseInfo.getView().findViewById(R.id.curriculum_list);
        await(() -> curriculum.getAdapter().getItemCount() == 12);

        assertEquals(1001L, (long) prefs().getLong(Constants.OPENED_COURSE_ID));
        await(() -> server.courseTaking().state(101, 1001).get("last_accessed") != null);
    }

    static Fragment lecturePage(LectureContainerFragment container) {
        return container.isAdded() ? container.getChildFragmentManager().findFragmentById(R.id.lecture_container) : null;
    }
}
