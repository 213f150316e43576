/*
 * A MainActivity with three tabs, My Courses, Search and Account, where My Courses is the default.
 * Only on a fresh creation, it moves any pending launch URI into the shared DeeplinkHelper and
 * then opens whatever deeplink is pending.
 */
package com.veltaren.android

import android.os.Bundle
import com.veltaren.android.activity.MainActivity
import com.veltaren.android.activity.StudentNavItem
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.interfaces.LaunchParametersConfiguration
import com.veltaren.android.util.DeeplinkHelper
import javax.inject.Inject

class UfbMainActivity : MainActivity() {
    /**
     * Listed in enum order, so each item's position here matches its index, which equals its
     * ordinal (0, 1, 2).
     */
    override val navItems: Array<StudentNavItem> = arrayOf(
        UfbStudentNavItem.MY_COURSES,
        UfbStudentNavItem.SEARCH,
        UfbStudentNavItem.ACCOUNT
    )

    @Inject
    lateinit var launchParametersConfiguration: LaunchParametersConfiguration

    protected val myCoursesItem = UfbStudentNavItem.MY_COURSES
    protected val searchItem = UfbStudentNavItem.SEARCH
    protected val accountItem = UfbStudentNavItem.ACCOUNT

    override fun getDefaultNavItem(): StudentNavItem = myCoursesItem

    override fun getSearchNavItem(): StudentNavItem = searchItem

    override fun getAccountNavItem(): StudentNavItem = accountItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state, so a recreated activity does not reopen the
        // deeplink.
        if (savedInstanceState == null) {
            val deeplinkHelper = DeeplinkHelper.getInstance()
            val launchUri = launchParametersConfiguration.getPendingUri()
            if (launchUri != null) {
                deeplinkHelper.setFromLaunchParameters(true)
                deeplinkHelper.setDeeplinkUri(launchUri)
            }

            // Checked even without a launch URI, because the shared helper can already hold a
            // pending deeplink.
            if (deeplinkHelper.hasPendingDeeplink()) {
                openPendingDeeplink()
            }
        }
    }

    override fun openDefaultTab() {
        selectTab(defaultTab())
    }

    override fun openCategory(category: CourseCategory) {
        showCategory(category)
    }
}
