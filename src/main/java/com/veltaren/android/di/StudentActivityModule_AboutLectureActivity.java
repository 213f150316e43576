package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.activity.coursetaking.AboutLectureActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_AboutLectureActivity {
  private StudentActivityModule_AboutLectureActivity() {}

  /**
   * Dagger uses this builder to create the injector for AboutLectureActivity. The class only holds
   * declarations and is never instantiated.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AboutLectureActivitySubcomponent.Builder builder);

  public interface AboutLectureActivitySubcomponent extends AndroidInjector<AboutLectureActivity> {
    abstract class Builder extends AndroidInjector.Builder<AboutLectureActivity> {}
  }
}
