package com.veltaren.android.di;

import android.app.Activity;

import com.veltaren.android.UfbMainActivity;

import dagger.android.AndroidInjector;

public abstract class UfbActivityModule_UfbtMainActivity {
  private UfbActivityModule_UfbtMainActivity() {}

  /**
   * The module name reads UfbtMainActivity, but this binds the injector builder for
   * UfbMainActivity.
   */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UfbMainActivitySubcomponent.Builder builder);

  public interface UfbMainActivitySubcomponent extends AndroidInjector<UfbMainActivity> {
    abstract class Builder extends AndroidInjector.Builder<UfbMainActivity> {}
  }
}
