/*
 * Checks the page shown after enrolling. It must list the enrolled course first, then
 * recommendations from the user's own organization, keep them across an orientation change, fetch
 * them again when recreated, and open the course from its get-started button. Both tests sign in,
 * open course 1001 through CourseForwardingActivity with true as createIntent's third argument,
 * and wait for that screen to finish. They then build the page for the same course id and wait for
 * two list entries.
 */
package com.veltaren.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.ufb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostEnrollmentTest extends MainScreenTestSupport {

    @Test
    public void pageShowsTheEnrolledCourseAndTheCoursesTakenBesideItAndGetStartedOpensTheCourse() throws Exception {
        // A course of Globex's Safety category is not Acme's to recommend.
        server.discovery.courses().add(new java.util.LinkedHashMap<>(java.util.Map.of("id", 3001, "title", "Engine room safety")));
        // Facets are keyed by the course id as a string. The expected count of two below, the
        // enrolled course plus one recommendation, shows that course 3001 was left out.
        server.discovery.facets().put("3001", new java.util.LinkedHashMap<>(java.util.Map.of("category_id", 3)));
        UfbMainActivity main = startMainScreen();
        CourseForwardingActivity opened = Robolectric.buildActivity(CourseForwardingActivity.class,
                CourseForwardingActivity.createIntent(main, 1001L, true)).setup().get();
        // The page is built only once the forwarding screen for course 1001 has finished.
        await(opened::isFinishing);

        // putCourseIdExtra returns the intent it filled, so the result feeds straight into
        // buildActivity.
        Intent page = PostEnrollmentActivity.putCourseIdExtra(new Intent(main, PostEnrollmentActivity.class), 1001L);
        org.robolectric.android.controller.ActivityController<PostEnrollmentActivity> shown =
                Robolectric.buildActivity(PostEnrollmentActivity.class, page).setup();
        RecyclerView fetched = shown.get().findViewById(R.id.recommendedCoursesView);
        await(() -> fetched.getAdapter() != null && fetched.getAdapter().getItemCount() == 2);
        // Turned (a phone turns it back to portrait itself), the page keeps the courses it fetched.
        Configuration turned = new Configuration(shown.get().getResources().getConfiguration());
        // Only the orientation differs from the current configuration, so configurationChange sees
        // a real change.
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        PostEnrollmentActivity post = shown.configurationChange(turned).get();
        RecyclerView list = post.findViewById(R.id.recommendedCoursesView);
        // Checked without waiting, so the rebuilt page must have its two courses as soon as the
        // change returns.
        assertEquals(2, list.getAdapter().getItemCount());
        // Fixed bounds lay out both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);

        // Row 0 uses the enrolled-course layout (enrolledCourseTitle), while row 1 is a
        // recommendation card (course_title).
        assertEquals("Analytical Engines", ((TextView) list.getChildAt(0).findViewById(R.id.enrolledCourseTitle)).getText().toString());
        assertEquals("Notes on Programming", ((TextView) list.getChildAt(1).findViewById(R.id.course_title)).getText().toString());

        // Get Started opens the enrolled course, id 1001, rather than a recommendation.
        list.getChildAt(0).findViewById(R.id.getStartedButton).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(CourseForwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));
    }

    @Test
    public void pageRecreatedFromSavedStateFetchesItsCoursesAgain() throws Exception {
        UfbMainActivity main = startMainScreen();
        await(Robolectric.buildActivity(CourseForwardingActivity.class,
                CourseForwardingActivity.createIntent(main, 1001L, true)).setup().get()::isFinishing);
        Intent page = PostEnrollmentActivity.putCourseIdExtra(new Intent(main, PostEnrollmentActivity.class), 1001L);
        org.robolectric.android.controller.ActivityController<PostEnrollmentActivity> shown =
                Robolectric.buildActivity(PostEnrollmentActivity.class, page).setup();
        RecyclerView fetched = shown.get().findViewById(R.id.recommendedCoursesView);
        await(() -> fetched.getAdapter() != null && fetched.getAdapter().getItemCount() == 2);

        // recreate() rebuilds the activity through its saved state. The new list is awaited rather
        // than asserted at once, because the rebuilt page fetches its courses again.
        RecyclerView list = shown.recreate().get().findViewById(R.id.recommendedCoursesView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
