/*
 * Does for OnboardingFragment what the activity module does for the activity: its subcomponent
 * builder is bound into the AndroidInjector.Factory map under OnboardingFragment.class. The
 * subcomponent lists no modules of its own, so the fragment sees only bindings reachable from the
 * component that installs it.
 */
package com.veltaren.android.login.onboarding;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingModule_OnboardingActivitySubmodule_OnboardingFragment.OnboardingFragmentSubcomponent.class)
public abstract class OnboardingModule_OnboardingActivitySubmodule_OnboardingFragment {

  @Binds
  @IntoMap
  @ClassKey(OnboardingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnboardingFragment> { }
  }
}
