/*
 * Drives the main screen after a full sign-in and checks several things: tab navigation and each
 * tab's back stack, rebuilding after the process ended, and opening a course from a deep link, a
 * list tap or a title lookup. It also checks the My Courses list, its empty state and its fetch
 * off the main thread. Each test starts from startMainScreen, then idles the main looper or polls
 * with await for work that completes later. The title helper reads the heading of whatever page
 * the bottom navigation shows.
 */
package com.veltaren.android;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.JsonDao;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.di.Injector;
import com.veltaren.android.ufb.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenTestSupport {

    @Test
    public void tabsSwitchAndEachTabKeepsItsBackStackTillItIsTappedAgain() throws Exception {
        UfbMainActivity main = startMainScreen();
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        // Leaves the search tab on a results page titled with the phrase, so the switches below
        // can show that the tab kept it.
        SearchTest.search(main, "engines");

        tabs.getTabAt(UfbStudentNavItem.ACCOUNT.ordinal()).select();
        assertEquals(main.getString(R.string.account), title(main));

        // Returning to the search tab shows the results page still on top, so the title is the
        // phrase again.
        tabs.getTabAt(UfbStudentNavItem.SEARCH.ordinal()).select();
        assertEquals("engines", title(main));

        // Back pops one page off the search tab's stack, and idling lets that change finish before
        // the title is read.
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.search_categories), title(main));

        SearchTest.search(main, "engines");
        // Tapping the tab that is already selected clears its stack back to the categories page,
        // unlike the plain switch earlier.
        tabs.getTabAt(UfbStudentNavItem.SEARCH.ordinal()).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.search_categories), title(main));
    }

    @Test
    public void aScreenTheSystemRestoresAfterTheProcessEndedTitlesThePageOpenedInItsTab() throws Exception {
        UfbMainActivity main = startMainScreen();
        ((TabLayout) main.findViewById(R.id.nav_item_container)).getTabAt(UfbStudentNavItem.SEARCH.ordinal()).select();
        // endedKeepingSavedState destroys the first screen and returns its saved state after a
        // trip through a Parcel. The new screen is built only from what survives a process death,
        // and opening a category there must still set the activity title.
        UfbMainActivity restored = Robolectric.buildActivity(UfbMainActivity.class, main.getIntent())
                .setup(endedKeepingSavedState(mainScreen)).get();

        CategoryPageTest.openCategory(restored, 0, "Engineering");
        assertEquals("Engineering", restored.getTitle().toString());
    }

    @Test
    public void aCourseLinkOpenedWhenSignedInOpensTheCourseFromTheMainScreen() throws Exception {
        startMainScreen();
        // Pausing and stopping the main screen puts it in the background before the link arrives.
        mainScreen.pause().stop();
        android.app.Activity splash = SignInTest.openLink("learnbiz://www.learning.example/deeplink?courseId=1001");
        // The sign-in screen, finished but still started under Robolectric, may open the main screen too: the
        // splash's own start is the last one once it has finished.
        await(splash::isFinishing);
        Intent toMain = null;
        // Drains every recorded start, oldest first, leaving toMain at the last one.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            toMain = next;
        }
        UfbMainActivity main = Robolectric.buildActivity(UfbMainActivity.class, toMain).setup().get();

        // The course start is awaited rather than read at once, because the main screen opens the
        // course only after its own setup has handled the link.
        Intent opened = awaitNextStartedActivity(main);
        assertEquals(CourseForwardingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1001L, opened.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));
    }

    @Test
    public void myCoursesListsTheUsersCoursesAndATapOpensTheCourse() throws Exception {
        UfbMainActivity main = startMainScreen();
        RecyclerView list = main.findViewById(R.id.my_courses_list);
        await(() -> list.getAdapter() != null);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // below needs this pass.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Two enrolled courses are expected, and the first row shows the first course's title and
        // subtitle.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Analytical Engines", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Charles Babbage", ((TextView) first.findViewById(R.id.subtitle)).getText().toString());

        first.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseForwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));

        // The forwarding screen fills in the title and marks the stored course visited only after
        // its load, so both are polled rather than asserted after setup.
        CourseForwardingActivity course = Robolectric.buildActivity(CourseForwardingActivity.class, next).setup().get();
        TextView courseTitle = course.findViewById(R.id.course_title);
        await(() -> courseTitle.getText().length() > 0);
        assertEquals("Analytical Engines", courseTitle.getText().toString());
        // Reads the course straight from the app's database: load(1001) stays null or unvisited
        // until the screen records the visit.
        JsonDao<Course> courses = Injector.getAppInjector().studentDatabase().getDaoSession().getCourseDao();
        await(() -> courses.load(1001L) != null && courses.load(1001L).isVisited());
    }

    @Test
    public void aCourseLookedUpByTitleOpensOnceFetched() throws Exception {
        UfbMainActivity main = startMainScreen();
        // Looks the course up by a title string, and the start is awaited because the id, 1002, is
        // known only once the fetch returns.
        main.openCourseByTitle("notes-on-programming");

        Intent next = awaitNextStartedActivity(main);
        assertEquals(CourseForwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002L, next.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));
    }

    @Test
    public void myCoursesShowsTheEmptyStateWhenTheUserHasNoCourses() throws Exception {
        // Replaces the enrollments kept under key 101 with an empty list before sign-in, so the
        // first My Courses fetch returns nothing.
        server.enrollments().put("101", new ArrayList<>());
        UfbMainActivity main = startMainScreen();
        View empty = main.findViewById(R.id.my_courses_empty);
        // The empty view turns visible only after the fetch, hence the wait; by then the list is
        // GONE.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.my_courses_list).getVisibility());
    }

    @Test
    public void myCoursesAreFetchedOffTheMainThread() throws Exception {
        // Signs in step by step instead of calling startMainScreen, so the main screen can be
        // built while the server's lock is held.
        UfbLoginActivity login = SignInTest.emailStep("acme");
        SignInTest.signIn(login, "ada@acme.example", "analytical");
        Intent toMain = awaitNextStartedActivity(login);
        UfbMainActivity main;
        // The stand-in answers nothing while its lock is held: a fetch made on the main thread waits there till it times out.
        synchronized (server) {
            // setup() runs the screen through onResume inside the lock, so returning here at all
            // shows no step waited on a fetch on this thread.
            main = Robolectric.buildActivity(UfbMainActivity.class, toMain).setup().get();
        }
        RecyclerView list = main.findViewById(R.id.my_courses_list);
        // The await runs outside the lock, so the background fetch now gets its answer and fills
        // the list with 2 courses.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    /**
     * Reads the tab_title view of the fragment the bottom navigation currently shows, so the
     * result follows the selected tab and the top of its stack.
     */
    private static String title(UfbMainActivity main) {
        return ((TextView) main.getBottomNavigation().getFragment().getView().findViewById(R.id.tab_title)).getText().toString();
    }
}
