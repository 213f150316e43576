package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.activity.coursetaking.AboutCourseActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_AboutCourseActivity {
  private StudentActivityModule_AboutCourseActivity() {}

  /**
   * Dagger uses this builder to create the injector for AboutCourseActivity. The class only holds
   * declarations and is never instantiated.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AboutCourseActivitySubcomponent.Builder builder);

  public interface AboutCourseActivitySubcomponent extends AndroidInjector<AboutCourseActivity> {
    abstract class Builder extends AndroidInjector.Builder<AboutCourseActivity> {}
  }
}
