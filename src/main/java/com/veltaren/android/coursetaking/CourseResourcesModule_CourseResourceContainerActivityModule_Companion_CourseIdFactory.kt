/*
 * Supplies a course id for injection by getting the container activity from its provider and
 * reading the id from that activity's course arguments.
 */
package com.veltaren.android.coursetaking

import com.veltaren.android.coursetaking.resources.CourseResourcesContainerActivity
import dagger.internal.Factory
import javax.inject.Provider

class CourseResourcesModule_CourseResourceContainerActivityModule_Companion_CourseIdFactory(
  private val activityProvider: Provider<CourseResourcesContainerActivity>
) : Factory<Long> {
  override fun get(): Long {
    // Each get call asks the provider again; nothing is cached in this factory.
    val activity = activityProvider.get()

    return activity.getCourseArgs().getCourseId()
  }
}
