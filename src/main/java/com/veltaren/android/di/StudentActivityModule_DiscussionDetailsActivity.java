package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.DiscussionDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_DiscussionDetailsActivity {
  private StudentActivityModule_DiscussionDetailsActivity() {}

  /**
   * Dagger uses this builder to create the injector for DiscussionDetailsActivity. The class only
   * holds declarations and is never instantiated.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DiscussionDetailsActivitySubcomponent.Builder builder);

  public interface DiscussionDetailsActivitySubcomponent extends AndroidInjector<DiscussionDetailsActivity> {
    abstract class Builder extends AndroidInjector.Builder<DiscussionDetailsActivity> {}
  }
}
