package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.activity.clp.ClpSeeAllActivity;

import dagger.android.AndroidInjector;

public abstract class UfbActivityModule_ClpSeeAllActivity {
  private UfbActivityModule_ClpSeeAllActivity() {}

  /**
   * Dagger uses this builder to create the injector for ClpSeeAllActivity. The class only holds
   * declarations.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ClpSeeAllActivitySubcomponent.Builder builder);

  public interface ClpSeeAllActivitySubcomponent extends AndroidInjector<ClpSeeAllActivity> {
    abstract class Builder extends AndroidInjector.Builder<ClpSeeAllActivity> {}
  }
}
