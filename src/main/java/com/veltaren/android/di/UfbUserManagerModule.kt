/*
 * Binds UfbUserManager as both UserManager and UserLifecycle, so either interface request gets the
 * same implementation class.
 */
package com.veltaren.android.di

import com.veltaren.android.user.UfbUserManager
import com.veltaren.android.user.UserLifecycle
import com.veltaren.android.user.UserManager
import dagger.Binds
import dagger.Module

@Module
abstract class UfbUserManagerModule {
    @Binds
    abstract fun bindUserManager(userManager: UfbUserManager): UserManager

    @Binds
    abstract fun userLifecycle(useManager: UfbUserManager): UserLifecycle
}
