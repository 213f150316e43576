package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.PostEnrollmentActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_PostEnrollmentActivity {
  private StudentActivityModule_PostEnrollmentActivity() {}

  /**
   * Dagger uses this builder to create the injector for PostEnrollmentActivity. The class only
   * holds declarations and is never instantiated.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PostEnrollmentActivitySubcomponent.Builder builder);

  public interface PostEnrollmentActivitySubcomponent extends AndroidInjector<PostEnrollmentActivity> {
    abstract class Builder extends AndroidInjector.Builder<PostEnrollmentActivity> {}
  }
}
