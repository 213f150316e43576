/*
 * Supplies a ready check to Dagger as a Completable. get() reads a UserManager and a Variables
 * from their providers and passes them, with the module, to variablesSplashReadyCheck. That method
 * wraps a callable built from them in Completable.fromCallable, so the callable runs once per
 * subscription and anything it throws reaches subscribers as an error.
 */
package com.veltaren.android.activity.splash

import com.veltaren.android.dynamic.variables.Variables
import com.veltaren.android.user.UserManager
import dagger.internal.Factory
import io.reactivex.Completable
import javax.inject.Provider

class BaseSplashBindingModule_VariablesSplashReadyCheckFactory(
    @JvmField val module: BaseSplashBindingModule,
    @JvmField val userManagerProvider: Provider<UserManager>,
    @JvmField val variablesProvider: Provider<Variables>
) : Factory<Completable> {

    /**
     * The providers are read on every get(), so each request builds its own Completable rather
     * than reusing an earlier one.
     */
    override fun get(): Completable =  variablesSplashReadyCheck(module, userManagerProvider.get(), variablesProvider.get())

    companion object {
        @JvmStatic
        fun variablesSplashReadyCheck(
            module: BaseSplashBindingModule,
            userManager: UserManager,
            variables: Variables
        ): Completable =
            Completable.fromCallable(com.google.firebase.remoteconfig.a(3, variables, userManager))

        /** The name the build's Dagger (2.21) gives this method in the component it generates. */
        @JvmStatic
        fun proxyVariablesSplashReadyCheck(module: BaseSplashBindingModule, userManager: UserManager, variables: Variables): Completable =
            variablesSplashReadyCheck(module, userManager, variables)
    }
}
