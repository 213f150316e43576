/*
 * Declares an abstract factory binding and a subcomponent interface with a builder for
 * AnnouncementsActivity, in the same shape as the other activity injector modules.
 */
package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.activity.coursetaking.AnnouncementsActivity;

import dagger.android.AndroidInjector;

public abstract class StudentActivityModule_AnnouncementsActivity {
  private StudentActivityModule_AnnouncementsActivity() {}

  /**
   * The wildcard bound limits the factory to injectors for Activity subclasses.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AnnouncementsActivitySubcomponent.Builder builder);

  /**
   * The nested Builder extends AndroidInjector.Builder, which yields the injector for one activity
   * instance.
   */
  public interface AnnouncementsActivitySubcomponent extends AndroidInjector<AnnouncementsActivity> {
    abstract class Builder extends AndroidInjector.Builder<AnnouncementsActivity> {}
  }
}
