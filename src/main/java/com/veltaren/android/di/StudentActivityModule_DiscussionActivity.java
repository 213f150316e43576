/*
 * Declares an abstract factory binding and a subcomponent interface with a builder for
 * DiscussionActivity, in the same shape as the other activity injector modules.
 */
package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.activity.coursetaking.DiscussionActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_DiscussionActivity {
  private StudentActivityModule_DiscussionActivity() {}

  /**
   * The wildcard bound limits the factory to injectors for Activity subclasses.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DiscussionActivitySubcomponent.Builder builder);

  /**
   * The nested Builder extends AndroidInjector.Builder, which yields the injector for one activity
   * instance.
   */
  public interface DiscussionActivitySubcomponent extends AndroidInjector<DiscussionActivity> {
    abstract class Builder extends AndroidInjector.Builder<DiscussionActivity> {}
  }
}
