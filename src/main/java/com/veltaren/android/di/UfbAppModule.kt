/*
 * Provides app-wide singletons for the activity helper and analytics, and adds one Completable to
 * the named splash-ready set.
 */
package com.veltaren.android.di

import com.veltaren.android.UfbDataManager
import com.veltaren.android.analytics.UfbAnalytics
import com.veltaren.android.helper.UfbActivityHelper
import com.veltaren.android.util.SecurePreferences
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Completable
import javax.inject.Named
import javax.inject.Singleton

@Module
class UfbAppModule {

    @Singleton
    @Provides
    fun provideUfbActivityHelper() = UfbActivityHelper()

    /**
     * Contributes the data manager's organization settings refresh Completable to the
     * Set<Completable> bound under the name splashReadyChecks, alongside any other contributions
     * to that set.
     */
    @Named("splashReadyChecks")
    @Provides
    @IntoSet
    fun splashReadyCheck(dataManager: UfbDataManager): Completable {
        return dataManager.refreshCurrentOrganizationSettings()
    }

    @Singleton
    @Provides
    fun provideUfbAnalytics(securePreferences: SecurePreferences) = UfbAnalytics(securePreferences)
}
