/*
 * Puts ClpActivity's subcomponent builder into Dagger's android injector map under ClpActivity's
 * class. Injecting that activity then builds a subcomponent that layers
 * ClpModule.ClpActivitySubmodule's bindings on top of the parent graph.
 */
package com.veltaren.android.di;

import com.veltaren.android.activity.clp.ClpActivity;
import com.veltaren.android.activity.clp.ClpModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The course landing page's injector: its bindings name the course the page shows (ClpModule). */
@Module(subcomponents = ClpActivityModule.ClpActivitySubcomponent.class)
public abstract class ClpActivityModule {
  private ClpActivityModule() {}

  @Binds
  @IntoMap
  @ClassKey(ClpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClpActivitySubcomponent.Builder builder);

  /**
   * AndroidInjector.Builder binds the activity instance inside this subcomponent, so the
   * submodule's providers can take the activity as a parameter.
   */
  @Subcomponent(modules = ClpModule.ClpActivitySubmodule.class)
  public interface ClpActivitySubcomponent extends AndroidInjector<ClpActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ClpActivity> {}
  }
}
