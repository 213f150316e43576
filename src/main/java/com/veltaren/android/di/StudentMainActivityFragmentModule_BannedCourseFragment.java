/*
 * Registers an injector subcomponent for BannedCourseFragment in the class-keyed map of injector
 * factories. The map entry points at the subcomponent's builder, so injecting the fragment goes
 * through a fresh subcomponent built for that instance.
 */
package com.veltaren.android.di;

import com.veltaren.android.subview.BannedCourseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StudentMainActivityFragmentModule_BannedCourseFragment.BannedCourseFragmentSubcomponent.class)
public abstract class StudentMainActivityFragmentModule_BannedCourseFragment {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private StudentMainActivityFragmentModule_BannedCourseFragment() {}

  /**
   * Binds the injector builder for BannedCourseFragment, a support-library fragment, under its
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(BannedCourseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BannedCourseFragmentSubcomponent.Builder builder);

  /**
   * UfbMainActivitySubcomponent lists this module, so the fragment's injector lives inside that
   * activity's subcomponent and can use its bindings.
   */
  @Subcomponent
  public interface BannedCourseFragmentSubcomponent extends AndroidInjector<BannedCourseFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BannedCourseFragment> {}
  }
}
