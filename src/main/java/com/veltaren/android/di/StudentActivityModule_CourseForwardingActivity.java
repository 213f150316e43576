/*
 * Registers an injector subcomponent for CourseForwardingActivity in the class-keyed map of
 * injector factories. When a CourseForwardingActivity asks to be injected, its subcomponent
 * builder can then be looked up by the activity's class.
 */
package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.course.CourseForwardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StudentActivityModule_CourseForwardingActivity.CourseForwardingActivitySubcomponent.class)
public abstract class StudentActivityModule_CourseForwardingActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private StudentActivityModule_CourseForwardingActivity() {}

  /**
   * The ClassKey has to match the injected activity's exact class, or the lookup finds no factory.
   */
  @Binds
  @IntoMap
  @ClassKey(CourseForwardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourseForwardingActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so only the parent component's bindings reach
   * the activity.
   */
  @Subcomponent
  public interface CourseForwardingActivitySubcomponent extends AndroidInjector<CourseForwardingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CourseForwardingActivity> {}
  }
}
