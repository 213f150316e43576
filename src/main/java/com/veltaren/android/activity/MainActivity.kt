package com.veltaren.android.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.veltaren.android.core.activity.UserBoundActivity
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.event.DiscoverCourseSavedEvent
import com.veltaren.android.helper.AppRatingHelper
import com.veltaren.android.interfaces.MainActivityFragment
import com.veltaren.android.subview.mainnav.AccountFragment
import com.veltaren.android.subview.mainnav.MyCoursesFragment
import com.veltaren.android.subview.mainnav.SearchFragment
import com.veltaren.android.search.SearchBarControllerBuilder
import com.veltaren.android.ufb.R
import com.veltaren.android.util.DeeplinkHelper
import com.veltaren.android.view.bottomnav.BottomNavigation
import com.veltaren.android.view.bottomnav.BottomNavigationListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * The student main screen: one tab per nav item, each with its own back stack; the default tab
 * opens on a fresh start.
 */
abstract class MainActivity : UserBoundActivity(), BottomNavigationListener<StudentNavItem> {

    abstract val navItems: Array<StudentNavItem>

    lateinit var bottomNavigation: BottomNavigation<StudentNavItem>
        private set

    @Inject
    lateinit var searchBarControllerBuilder: SearchBarControllerBuilder

    abstract fun getDefaultNavItem(): StudentNavItem
    abstract fun getSearchNavItem(): StudentNavItem
    abstract fun getAccountNavItem(): StudentNavItem
    abstract fun openDefaultTab()
    abstract fun openCategory(category: CourseCategory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation = BottomNavigation(this, navItems, R.id.main_container, R.id.bottom_navigation) {
            createTabFragment(it)
        }
        if (savedInstanceState == null) {
            bottomNavigation.setListener(this)
            openDefaultTab()
        } else {
            bottomNavigation.restoreState(savedInstanceState.getParcelable(STATE_NAVIGATION))
            // After the restore: the listener hands the back-stack listener to the restored current tab's host.
            bottomNavigation.setListener(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_NAVIGATION, bottomNavigation.saveState())
    }

    fun defaultTab(): StudentNavItem = getDefaultNavItem()

    fun selectTab(item: StudentNavItem) = bottomNavigation.selectItem(item)

    /** Opens the category's page in the current tab. */
    fun showCategory(category: CourseCategory) {
        bottomNavigation.addFragment(discoveryConfiguration.createCategoryFragment(category), true)
    }

    /** Opens the deep link that waited for the user to sign in: the course it names. */
    fun openPendingDeeplink() {
        DeeplinkHelper.getInstance().takeDeeplink()?.getQueryParameter("courseId")?.toLongOrNull()?.let { openCourse(it, true) }
    }

    /** The rating prompt shows when the user has watched enough. */
    override fun onResume() {
        super.onResume()
        AppRatingHelper().displayRatingDialogIfApplicable(this)
    }

    /** The first page of a tab: my courses, search or the account. */
    open fun createTabFragment(item: StudentNavItem): Fragment = when (item) {
        getDefaultNavItem() -> MyCoursesFragment()
        getSearchNavItem() -> SearchFragment()
        else -> AccountFragment()
    }

    /** Called by the navigation when a tab is selected: shows its host with its own back stack. */
    override fun onItemSelected(item: StudentNavItem) = bottomNavigation.showItem(item)

    /** A tab tapped again when already at its root: shown as it is. */
    override fun onItemReselected(item: StudentNavItem) = bottomNavigation.showItem(item)

    override fun onItemUnselected(item: StudentNavItem) {}

    /** The bar shows the title of the page on top (a category page's name) when it has one, else the app's name. */
    override fun onBackStackChanged() {
        title = (bottomNavigation.fragment as? MainActivityFragment)?.getTitle(this) ?: getString(R.string.app_name)
    }

    override fun onBackPressed() {
        if (!bottomNavigation.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /** A course looked up by its title from here is opened once it is stored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiscoverCourseSavedEvent) {
        if (event.source == DiscoverCourseSavedEvent.EventSource.main) {
            openCourse(event.courseId, false)
        }
    }

    companion object {
        private const val STATE_NAVIGATION = "navigation"
    }
}
