/*
 * Drives course search from the main screen's search tab. It covers typed phrases, category pages,
 * paging, rebuilding after recreation, aggregation filters, limiting results to the learner's
 * organization, and the empty state. The static search helper selects the tab, types the phrase
 * and presses Enter. It then waits in three steps, for the results fragment, its view and the
 * list's adapter, since each appears only after the one before. layOut gives a list fixed bounds
 * so its rows get views, and it is called again whenever the adapter's contents change.
 */
package com.veltaren.android;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.ModelInjectHelper;
import com.veltaren.android.search.SearchResultsContainerFragment;
import com.veltaren.android.ufb.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MainScreenTestSupport {

    @Test
    public void aTypedPhraseListsTheMatchingCoursesAndATapOpensTheCourse() throws Exception {
        UfbMainActivity main = startMainScreen();
        // The learner's course 1001, opened once and left at lecture 2003 (as its curriculum marks a lecture opened).
        main.openCourse(1001L, false);
        // The forwarding screen is built from the start the main screen recorded, and the test
        // waits until it starts its own next screen.
        awaitNextStartedActivity(Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        // Sets lecture 2003 as last accessed in the local course model before searching.
        ModelInjectHelper.getInstance().getCourseModel().updateLastAccessedLectureId(1001L, 2003L);
        RecyclerView results = search(main, "engines");
        await(() -> results.getAdapter().getItemCount() == 1);
        View first = layOut(results).getChildAt(0);
        assertEquals("Analytical Engines", ((TextView) first.findViewById(R.id.title)).getText().toString());

        first.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseForwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));
        // The search kept what the device knew of the course: it opens where the learner left it.
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class, next).setup().get();
        // The lectureId extra is read with -1 as the default, so a missing extra fails the check.
        assertEquals(2003L, awaitNextStartedActivity(forwarding).getLongExtra("lectureId", -1));
    }

    @Test
    public void theSearchTabListsTheOrganizationsCategoriesAndACategoryShowsItsUnitsWhoseCardsOpenTheCourse() throws Exception {
        UfbMainActivity main = startMainScreen();
        RecyclerView units = CategoryPageTest.openCategory(main, 0, "Engineering");
        assertEquals("Engineering", main.getTitle().toString());
        // Four rows are expected. Rows 0 and 2 are headings read as TextViews, and row 3 is a
        // nested RecyclerView of course cards.
        await(() -> layOut(units).getChildCount() == 4);
        assertEquals("Start here", ((TextView) units.getChildAt(0)).getText().toString());
        assertEquals("Where engines meet programs", ((TextView) units.getChildAt(2)).getText().toString());
        RecyclerView cards = (RecyclerView) units.getChildAt(3);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Card 1, the second card of that unit, is the course with id 1002.
        View card = cards.getChildAt(1);
        assertEquals("Notes on Programming", ((TextView) card.findViewById(R.id.course_title)).getText().toString());

        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseForwardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002L, next.getLongExtra(CourseForwardingActivity.EXTRA_COURSE_ID, 0));
    }

    @Test
    public void resultsComePageByPageAsTheListNearsItsEnd() throws Exception {
        // Adds fourteen courses, ids 2001 to 2014, titled Welding part 1 to Welding part 14.
        for (int i = 1; i <= 14; i++) {
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("id", 2000 + i);
            course.put("title", "Welding part " + i);
            server.discovery.courses().add(course);
        }
        UfbMainActivity main = startMainScreen();
        RecyclerView results = search(main, "welding");
        // The first page holds 12 results, parts 1 to 12.
        await(() -> results.getAdapter().getItemCount() == 12);
        // A course published meanwhile shifts the results: the next page starts with part 12, already shown.
        Map<String, Object> published = new LinkedHashMap<>();
        published.put("id", 2100);
        published.put("title", "Welding basics");
        server.discovery.courses().add(0, published);

        // Scrolling to position 11, the last loaded row, and laying out again brings the list to
        // its end, which asks for the next page.
        layOut(results).scrollToPosition(11);
        layOut(results);
        // The next page brings parts 12, 13 and 14. Part 12 is already shown, so the list ends
        // with 12 + 2 = 14 rows, each part once.
        await(() -> results.getAdapter().getItemCount() == 14);
        layOut(results).scrollToPosition(13);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, hence the
        // scroll and layout first. Row 13 holding part 14 confirms there is no duplicate of part
        // 12.
        View last = layOut(results).findViewHolderForAdapterPosition(13).itemView;
        assertEquals("Welding part 14", ((TextView) last.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theResultsShowAgainWhenTheMainScreenIsRebuilt() throws Exception {
        UfbMainActivity main = startMainScreen();
        // The phrase n is expected to give two results.
        RecyclerView results = search(main, "n");
        await(() -> results.getAdapter().getItemCount() == 2);

        // A turn of the device rebuilds the screen and its pages from their saved state.
        mainScreen.recreate();
        // The page is looked up again from the new activity, since the earlier views belonged to
        // the destroyed one.
        Fragment page = mainScreen.get().getBottomNavigation().getFragment();
        RecyclerView rebuilt = page.getView().findViewById(R.id.search_results);
        await(() -> rebuilt.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anAggregationOptionNarrowsTheResultsAndTheOtherOptionsAreCountedAgain() throws Exception {
        UfbMainActivity main = startMainScreen();
        RecyclerView results = search(main, "n");
        await(() -> results.getAdapter().getItemCount() == 2);
        LinearLayout filters = main.findViewById(R.id.search_filters);
        // Each option shows its count over the current results: 2 English, 1 Beginner and 1
        // Expert.
        assertEquals(options("English (2)", "Beginner (1)", "Expert (1)"), texts(filters));

        // Child 2 is the Expert option. Choosing it leaves one result, and the options are then
        // counted over that one result, so English drops to (1).
        filters.getChildAt(2).performClick();
        await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("Notes on Programming", ((TextView) layOut(results).getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The counts are awaited because they update after the narrowed results arrive.
        await(() -> texts(filters).equals(options("English (1)", "Beginner (1)", "Expert (1)")));
        assertTrue(filters.getChildAt(2).isSelected());

        // A second click on the selected option clears it and brings back both results.
        filters.getChildAt(2).performClick();
        await(() -> results.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aSearchListsOnlyTheCoursesOfTheLearnersOrganization() throws Exception {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", 3001);
        course.put("title", "Engine room safety");
        server.discovery.courses().add(course);
        Map<String, Object> facets = new LinkedHashMap<>();
        // Safety: a category of Globex, not of Ada's Acme.
        facets.put("category_id", 3);
        server.discovery.facets().put("3001", facets);
        UfbMainActivity main = startMainScreen();
        RecyclerView results = search(main, "engine");
        // Waiting for any result and then asserting exactly one makes an extra course fail the
        // test rather than time out.
        await(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Analytical Engines", ((TextView) layOut(results).getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPhraseNothingMatchesShowsTheEmptyState() throws Exception {
        UfbMainActivity main = startMainScreen();
        search(main, "knitting");
        View empty = main.findViewById(R.id.search_empty);
        // The empty view turns visible only after the search has returned, hence the wait.
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    /** Opens the search tab, types the phrase and presses the keyboard's search key. */
    static RecyclerView search(UfbMainActivity main, String phrase) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        // The tab is picked by the enum's ordinal, so tab positions must follow
        // UfbStudentNavItem's order.
        tabs.getTabAt(UfbStudentNavItem.SEARCH.ordinal()).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The text field belongs to the floating search view library, so its id comes from that
        // library's R class.
        EditText input = main.getBottomNavigation().getFragment().getView().findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.setText(phrase);
        // A single Enter key-up event stands for pressing the keyboard's search key.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> main.getBottomNavigation().getFragment() instanceof SearchResultsContainerFragment);
        Fragment page = main.getBottomNavigation().getFragment();
        await(() -> page.getView() != null);
        RecyclerView results = page.getView().findViewById(R.id.search_results);
        await(() -> results.getAdapter() != null);
        return results;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1000 by 800 layout then decides which
     * rows get views. The list is returned so calls can be chained.
     */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 800);
        return list;
    }

    /**
     * Reads each filter option's label in child order, taking every child to be a TextView.
     */
    private static List<String> texts(LinearLayout filters) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < filters.getChildCount(); i++) {
            texts.add(((TextView) filters.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Arrays.asList gives a list whose equals compares element by element, which matches the list
     * that texts builds.
     */
    private static List<String> options(String... texts) {
        return java.util.Arrays.asList(texts);
    }
}
