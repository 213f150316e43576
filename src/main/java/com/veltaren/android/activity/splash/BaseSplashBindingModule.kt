package com.veltaren.android.activity.splash

import com.google.firebase.remoteconfig.a
import com.veltaren.android.dynamic.variables.Variables
import com.veltaren.android.user.UserManager
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Completable
import javax.inject.Named

/** The splash's ready checks every build shares. */
@Module
class BaseSplashBindingModule {

    /** The splash waits until the current user's remote variables are loaded. */
    @Provides
    @IntoSet
    @Named("splashReadyChecks")
    fun variablesSplashReadyCheck(userManager: UserManager, variables: Variables): Completable =
        Completable.fromCallable(a(3, variables, userManager))
}
