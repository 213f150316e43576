/*
 * Binds the navigator and preferences interfaces to their Ufb implementations; neither provider is
 * scoped, so each injection builds a new instance.
 */
package com.veltaren.android.di

import com.veltaren.android.AppNavigator
import com.veltaren.android.AppPreferences
import com.veltaren.android.UfbAppNavigator
import com.veltaren.android.UfbDataManager
import com.veltaren.android.util.SecurePreferences
import dagger.Module
import dagger.Provides

@Module
class UfbCombinedNavigationModule {
    @Provides
    fun combinedAppNavigator(preferences: SecurePreferences): AppNavigator = UfbAppNavigator(preferences)

    @Provides
    fun ufbPreferences(ufbDataManager: UfbDataManager): AppPreferences = UfbAppPreferences(ufbDataManager)
}
