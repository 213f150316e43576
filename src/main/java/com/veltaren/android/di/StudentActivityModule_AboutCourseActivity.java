/*
 * Registers an injector subcomponent for AboutCourseActivity in the class-keyed map of injector
 * factories. When an AboutCourseActivity asks to be injected, its subcomponent builder can then be
 * looked up by the activity's class.
 */
package com.veltaren.android.di;

import com.veltaren.android.activity.coursetaking.AboutCourseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StudentActivityModule_AboutCourseActivity.AboutCourseActivitySubcomponent.class)
public abstract class StudentActivityModule_AboutCourseActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private StudentActivityModule_AboutCourseActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AboutCourseActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutCourseActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so the activity gets only the bindings visible
   * from its parent component.
   */
  @Subcomponent
  public interface AboutCourseActivitySubcomponent extends AndroidInjector<AboutCourseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutCourseActivity> {}
  }
}
