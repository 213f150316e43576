/*
 * Registers how OnboardingActivity instances are injected. The module declares a subcomponent for
 * the activity and binds that subcomponent's builder into a map keyed by OnboardingActivity.class,
 * which dagger.android's dispatching injector searches when an activity of that class asks to be
 * injected.
 */
package com.veltaren.android.login.onboarding;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingModule_OnboardingActivity.OnboardingActivitySubcomponent.class)
public abstract class OnboardingModule_OnboardingActivity {

  @Binds
  @IntoMap
  @ClassKey(OnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingActivitySubcomponent.Builder builder);

  @Subcomponent(modules = OnboardingModule.OnboardingActivitySubmodule.class)
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> { }
  }
}
