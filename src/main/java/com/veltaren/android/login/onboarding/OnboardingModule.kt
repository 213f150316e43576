package com.veltaren.android.login.onboarding

import dagger.Binds
import dagger.Module

/** The onboarding screen's injector, and inside it its page fragment's, which reaches the screen as its navigator. */
@Module(includes = [OnboardingModule_OnboardingActivity::class])
abstract class OnboardingModule {

    @Module(includes = [OnboardingModule_OnboardingActivitySubmodule_OnboardingFragment::class])
    abstract class OnboardingActivitySubmodule {
        @Binds
        abstract fun navigator(activity: OnboardingActivity): OnboardingNavigator
    }
}
