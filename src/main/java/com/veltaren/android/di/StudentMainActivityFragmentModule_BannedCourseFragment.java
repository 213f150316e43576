package com.veltaren.android.di;

import android.support.v4.app.Fragment;

import com.veltaren.android.subview.BannedCourseFragment;

import dagger.android.AndroidInjector;

public abstract class StudentMainActivityFragmentModule_BannedCourseFragment {
  private StudentMainActivityFragmentModule_BannedCourseFragment() {}

  /**
   * Binds the injector builder for BannedCourseFragment under the support-library Fragment type,
   * not android.app.Fragment.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BannedCourseFragmentSubcomponent.Builder builder);

  public interface BannedCourseFragmentSubcomponent extends AndroidInjector<BannedCourseFragment> {
    abstract class Builder extends AndroidInjector.Builder<BannedCourseFragment> {}
  }
}
