/*
 * Registers an injector subcomponent for UfbMainActivity in the class-keyed map of injector
 * factories. The subcomponent installs UfbActivityModule.UfbMainActivitySubmodule and the
 * BannedCourseFragment injector module, so the fragment's injector is nested in this activity's
 * scope.
 */
package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.UfbMainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UfbActivityModule_UfbtMainActivity.UfbMainActivitySubcomponent.class)
public abstract class UfbActivityModule_UfbtMainActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private UfbActivityModule_UfbtMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UfbMainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UfbMainActivitySubcomponent.Builder builder);

  /**
   * Listing the BannedCourseFragment module here nests that fragment's subcomponent under this
   * activity's subcomponent.
   */
  @Subcomponent(modules = {UfbActivityModule.UfbMainActivitySubmodule.class, StudentMainActivityFragmentModule_BannedCourseFragment.class})
  public interface UfbMainActivitySubcomponent extends AndroidInjector<UfbMainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UfbMainActivity> {}
  }
}
