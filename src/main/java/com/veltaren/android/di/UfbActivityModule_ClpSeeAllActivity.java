/*
 * Registers an injector subcomponent for ClpSeeAllActivity in the class-keyed map of injector
 * factories. Its subcomponent installs StudentActivitySubmodule, so the bindings of that module
 * are available when the activity is injected, along with those of the parent component.
 */
package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.activity.clp.ClpSeeAllActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UfbActivityModule_ClpSeeAllActivity.ClpSeeAllActivitySubcomponent.class)
public abstract class UfbActivityModule_ClpSeeAllActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private UfbActivityModule_ClpSeeAllActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ClpSeeAllActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClpSeeAllActivitySubcomponent.Builder builder);

  /**
   * StudentActivitySubmodule is installed here, so its bindings exist only inside this activity's
   * subcomponent.
   */
  @Subcomponent(modules = StudentActivitySubmodule.class)
  public interface ClpSeeAllActivitySubcomponent extends AndroidInjector<ClpSeeAllActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ClpSeeAllActivity> {}
  }
}
