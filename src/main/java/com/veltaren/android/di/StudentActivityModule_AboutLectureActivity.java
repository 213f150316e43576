/*
 * Registers an injector subcomponent for AboutLectureActivity in the class-keyed map of injector
 * factories. When an AboutLectureActivity asks to be injected, its subcomponent builder can then
 * be looked up by the activity's class.
 */
package com.veltaren.android.di;

import com.veltaren.android.activity.coursetaking.AboutLectureActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StudentActivityModule_AboutLectureActivity.AboutLectureActivitySubcomponent.class)
public abstract class StudentActivityModule_AboutLectureActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private StudentActivityModule_AboutLectureActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AboutLectureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutLectureActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so the activity gets only the bindings visible
   * from its parent component.
   */
  @Subcomponent
  public interface AboutLectureActivitySubcomponent extends AndroidInjector<AboutLectureActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutLectureActivity> {}
  }
}
