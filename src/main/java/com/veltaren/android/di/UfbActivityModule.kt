/*
 * Extends the student activity module with Dagger Android injectors for two activities; each
 * injector generates a subcomponent built from its listed modules, and the main activity's
 * injector uses the nested submodule declared below.
 */
package com.veltaren.android.di

import com.veltaren.android.UfbMainActivity
import com.veltaren.android.activity.MainActivity
import com.veltaren.android.activity.clp.ClpSeeAllActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class UfbActivityModule : StudentActivityModule() {

    // Override the top level activities with the UFB ones
    @ContributesAndroidInjector(modules = arrayOf(UfbMainActivitySubmodule::class, StudentMainActivityFragmentModule_BannedCourseFragment::class))
    abstract fun ufbtMainActivity(): UfbMainActivity

    @ContributesAndroidInjector(modules = arrayOf(StudentActivitySubmodule::class))
    abstract fun ClpSeeAllActivity(): ClpSeeAllActivity

    @Module(includes = [StudentMainActivityFragmentModule::class])
    abstract class UfbMainActivitySubmodule {
        /**
         * Inside the main activity's subcomponent, any dependency on MainActivity receives the
         * injected UfbMainActivity instance.
         */
        @Binds
        abstract fun mainActivity(activity: UfbMainActivity): MainActivity
    }
}
