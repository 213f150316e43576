package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.course.CourseForwardingActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_CourseForwardingActivity {
  private StudentActivityModule_CourseForwardingActivity() {}

  /**
   * Dagger uses this builder to create the injector for CourseForwardingActivity. The class only
   * holds declarations and is never instantiated.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CourseForwardingActivitySubcomponent.Builder builder);

  public interface CourseForwardingActivitySubcomponent extends AndroidInjector<CourseForwardingActivity> {
    abstract class Builder extends AndroidInjector.Builder<CourseForwardingActivity> {}
  }
}
