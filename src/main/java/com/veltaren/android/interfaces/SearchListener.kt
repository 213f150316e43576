/*
 * Callback that receives the course category a user picked.
 */
package com.veltaren.android.interfaces

import com.veltaren.android.dao.model.CourseCategory

interface SearchListener {
    fun onCategorySelected(category: CourseCategory)
}
