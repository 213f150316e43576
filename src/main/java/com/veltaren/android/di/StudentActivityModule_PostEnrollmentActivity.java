/*
 * Registers an injector subcomponent for PostEnrollmentActivity in the class-keyed map of injector
 * factories. When a PostEnrollmentActivity asks to be injected, its subcomponent builder can then
 * be looked up by the activity's class.
 */
package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.PostEnrollmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StudentActivityModule_PostEnrollmentActivity.PostEnrollmentActivitySubcomponent.class)
public abstract class StudentActivityModule_PostEnrollmentActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private StudentActivityModule_PostEnrollmentActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PostEnrollmentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostEnrollmentActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so the activity gets only the bindings visible
   * from its parent component.
   */
  @Subcomponent
  public interface PostEnrollmentActivitySubcomponent extends AndroidInjector<PostEnrollmentActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PostEnrollmentActivity> {}
  }
}
