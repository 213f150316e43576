/*
 * Defines the three tabs with their icon and title resources; index mirrors ordinal, so reordering
 * the constants changes each tab's index.
 */
package com.veltaren.android

import com.veltaren.android.activity.StudentNavItem
import com.veltaren.android.ufb.R

enum class UfbStudentNavItem(
    override val iconRes: Int,
    override val titleRes: Int
) : StudentNavItem {
    MY_COURSES(R.drawable.my_courses_tab_state, R.string.my_courses),
    SEARCH(R.drawable.search_tab_state, R.string.discover_tab_title),
    ACCOUNT(R.drawable.account_tab_state, R.string.account);

    override val index: Int = ordinal
}
