package com.veltaren.android.login.onboarding;

import dagger.android.AndroidInjector;

public abstract class OnboardingModule_OnboardingActivitySubmodule_OnboardingFragment {

  /**
   * Builder is given the OnboardingFragment instance to build the subcomponent that injects it.
   */
  public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    abstract class Builder extends AndroidInjector.Builder<OnboardingFragment> { }
  }
}
