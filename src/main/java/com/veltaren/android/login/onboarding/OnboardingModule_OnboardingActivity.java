package com.veltaren.android.login.onboarding;

import dagger.android.AndroidInjector;

public abstract class OnboardingModule_OnboardingActivity {

  /**
   * Builder is given the OnboardingActivity instance to build the subcomponent that injects it.
   */
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> { }
  }
}
