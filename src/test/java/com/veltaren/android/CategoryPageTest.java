/*
 * Tests the category page's units list against the test API server. Units load a page at a time as
 * the list is laid out to its end, and a later page joins the earlier ones even when the server's
 * list has shifted. The categories fetched by the job are stored and shown again when the server
 * is down. A page whose units fail to load hides its progress bar. openCategory is shared with
 * other tests, and layout is delegated to SearchTest.
 */
package com.veltaren.android;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.categories.CategoryDetailsFragment;
import com.veltaren.android.di.Injector;
import com.veltaren.android.ufb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest extends MainScreenTestSupport {

    @Test
    public void theNextUnitsLoadWhenTheLastUnitsShowAndFollowTheFirstOnes() throws Exception {
        // Units 3 to 7 follow the server's two seeded units, for seven units in all.
        for (int i = 3; i <= 7; i++) {
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("category_id", 1);
            unit.put("title", "Unit " + i);
            unit.put("course_ids", Arrays.asList(1001));
            server.discovery.categoryUnits().add(unit);
        }
        UfbMainActivity main = startMainScreen();
        RecyclerView units = openCategory(main, 0, "Engineering");
        // A page holds four units; the loading row follows while more are to come.
        await(() -> units.getAdapter().getItemCount() == 9);
        // A unit added meanwhile shifts the units: the next page starts with Unit 4, already shown.
        Map<String, Object> added = new LinkedHashMap<>();
        added.put("category_id", 1);
        added.put("title", "Unit 0");
        added.put("course_ids", Arrays.asList(1001));
        // Inserting at the front shifts the list, so the second page, starting at offset 4, begins
        // with Unit 4, which is already shown.
        server.discovery.categoryUnits().add(0, added);

        // Laying out shows the last rows, and that is what asks for the next page.
        layOut(units);
        // 14 rows means 7 unique units and no loading row: the repeated Unit 4 was dropped, and no
        // further page is expected.
        await(() -> units.getAdapter().getItemCount() == 14);
        assertEquals(Arrays.asList("Start here", "Where engines meet programs", "Unit 3", "Unit 4", "Unit 5", "Unit 6", "Unit 7"),
                titles(units));
    }

    @Test
    public void theCategoriesTheJobStoredStandInWhenTheyCannotBeFetched() throws Exception {
        UfbMainActivity main = startMainScreen();
        RecyclerView categories = showSearchTab(main);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        // The job has stored both categories before the server stops, so the later display can
        // come only from the database.
        await(() -> Injector.getAppInjector().studentDatabase().getDaoSession().getCourseCategoryDao().loadAll().size() == 2);

        server.stop();
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        // Switching tabs away and back makes the search tab show its categories again, this time
        // with the server down.
        tabs.getTabAt(UfbStudentNavItem.MY_COURSES.ordinal()).select();
        RecyclerView shownAgain = showSearchTab(main);
        await(() -> shownAgain.getAdapter() != null && shownAgain.getAdapter().getItemCount() == 2);
        assertEquals("Programming", ((TextView) layOut(shownAgain).getChildAt(1)).getText().toString());
    }

    @Test
    public void aPageWhoseUnitsCannotBeLoadedStopsShowingItsProgress() throws Exception {
        UfbMainActivity main = startMainScreen();
        RecyclerView categories = showSearchTab(main);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        // The server stops before the category opens, so the units request fails. The progress bar
        // must still go to GONE, with no rows.
        server.stop();
        RecyclerView units = openCategory(main, 0, "Engineering");
        View progress = main.getBottomNavigation().getFragment().getView().findViewById(R.id.progress_bar);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, units.getAdapter().getItemCount());
    }

    /** Opens the search tab and the category at the position, whose name it checks; returns the category page's list. */
    static RecyclerView openCategory(UfbMainActivity main, int position, String name) throws InterruptedException {
        RecyclerView categories = showSearchTab(main);
        // Children exist only after layout, so this waits for enough items and then lays the list
        // out before reading the child at this position.
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > position);
        View category = layOut(categories).getChildAt(position);
        assertEquals(name, ((TextView) category).getText().toString());
        category.performClick();
        // The page replaces the tab's fragment, so this waits until that fragment is the category
        // page and has a view.
        await(() -> main.getBottomNavigation().getFragment() instanceof CategoryDetailsFragment
                && main.getBottomNavigation().getFragment().getView() != null);
        Fragment page = main.getBottomNavigation().getFragment();
        RecyclerView units = page.getView().findViewById(R.id.search_recycler_view);
        await(() -> units.getAdapter() != null);
        return units;
    }

    private static RecyclerView showSearchTab(UfbMainActivity main) {
        TabLayout tabs = main.findViewById(R.id.nav_item_container);
        tabs.getTabAt(UfbStudentNavItem.SEARCH.ordinal()).select();
        // The categories list belongs to the fragment the selected tab is showing at that moment.
        return main.getBottomNavigation().getFragment().getView().findViewById(R.id.search_categories);
    }

    /** The title rows' texts, laid out one after the other from the top. */
    private static List<String> titles(RecyclerView units) {
        List<String> titles = new ArrayList<>();
        // Title rows sit at even positions, each followed by another row of the same unit.
        // Scrolling and then laying out again makes sure a view holder exists at each title
        // position.
        for (int position = 0; position < units.getAdapter().getItemCount(); position += 2) {
            layOut(units).scrollToPosition(position);
            layOut(units);
            titles.add(((TextView) units.findViewHolderForAdapterPosition(position).itemView).getText().toString());
        }
        return titles;
    }

    static RecyclerView layOut(RecyclerView list) {
        // Layout is delegated to SearchTest so both test classes lay out lists the same way.
        return SearchTest.layOut(list);
    }
}
