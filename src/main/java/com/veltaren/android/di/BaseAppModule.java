/*
 * Provides app-wide services, mostly by returning a static singleton from a library or from the
 * app instead of building a new object, and includes Declarations so that two multibound sets
 * exist even when nothing adds to them. @Singleton bindings keep one instance per component.
 * MetricsHelper, FunnelTrackingHelper, AppsFlyerLib and the application are unscoped, so each
 * request calls their provider again, which creates new tracker helpers every time. A request for
 * Context receives the application itself. This module adds the experiments check to the
 * splash-ready set, and other modules can add theirs with @IntoSet.
 */
package com.veltaren.android.di;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.JsonUtil;
import com.veltaren.android.core.di.ModuleInitializer;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.AccountConfiguration;
import com.veltaren.android.usecase.CachingStrategy;
import com.veltaren.android.usecase.DoNotCacheStrategy;
import com.veltaren.android.usecase.NoParams;
import com.veltaren.android.util.FunnelTrackingHelper;
import com.veltaren.android.util.MetricsHelper;
import com.veltaren.android.util.SecurePreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;
import io.reactivex.Completable;

/** App-wide services shared by every build. */
@Module(includes = BaseAppModule.Declarations.class)
public class BaseAppModule {

    /**
     * The scope only caches the result of the static getInstance; the object itself comes from
     * SecurePreferences, not from Dagger.
     */
    @Provides
    @Singleton
    SecurePreferences provideSecurePreferences() {
        return SecurePreferences.getInstance();
    }

    @Provides
    UdemyApplication provideApplication() {
        return UdemyApplication.getInstance();
    }

    @Provides
    Context provideContext(UdemyApplication application) {
        return application;
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    ObjectMapper provideObjectMapper() {
        return JsonUtil.INSTANCE.getObjectMapper();
    }

    @Provides
    @Singleton
    ZendeskHelper provideZendeskHelper(UdemyApplication application, AccountConfiguration accountConfiguration) {
        return new ZendeskHelper(application, accountConfiguration);
    }

    /** Each signed-in screen asks the server again. */
    @Provides
    @Named("termsOfServiceCache")
    CachingStrategy provideTermsOfServiceCache() {
        return DoNotCacheStrategy.INSTANCE;
    }

    @Provides
    AppsFlyerLib provideAppsFlyer() {
        return AppsFlyerLib.getInstance();
    }

    @Provides
    MetricsHelper provideMetricsHelper() {
        return new MetricsHelper();
    }

    @Provides
    FunnelTrackingHelper provideFunnelTracking() {
        return new FunnelTrackingHelper();
    }

    /** The splash waits until the experiment assignments are loaded. */
    @Provides
    @IntoSet
    @Named("splashReadyChecks")
    Completable provideExperimentsSplashReadyCheck(Experiments experiments) {
        // ignoreElement drops the loaded value and keeps only completion or error, so a failed
        // experiments load fails this check instead of completing it.
        return experiments.execute(NoParams.INSTANCE, false, false).ignoreElement();
    }

    /** Sets that feature modules add to; empty when none does. */
    @Module
    public interface Declarations {
        @Multibinds
        Set<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks();

        @Multibinds
        Set<ModuleInitializer> moduleInitializers();
    }
}
