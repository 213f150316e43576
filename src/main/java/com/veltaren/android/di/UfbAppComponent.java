/*
 * Declares the business app's singleton root graph. It combines the business modules with the
 * shared app, network, course-taking, data-fetch, video and splash modules, and Dagger's Android
 * injection modules. It extends AppComponent, so it can be held as the app-wide injector. On top
 * of that it adds members injection for the business sign-in screens and helper, and a builder for
 * the per-user subcomponent.
 */
package com.veltaren.android.di;

import com.veltaren.android.UfbLoginActivity;
import com.veltaren.android.UfbSplashActivity;
import com.veltaren.android.activity.splash.BaseSplashBindingModule;
import com.veltaren.android.fragment.UfbEmailLoginFragment;
import com.veltaren.android.fragment.UfbLoginFragment;
import com.veltaren.android.fragment.UfbLoginHelpFragment;
import com.veltaren.android.helper.UfbActivityHelper;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The business app's graph. DaggerUfbAppComponent is generated from it in the build's second
 * compiler pass.
 */
@Singleton
@Component(modules = {
        UfbAppModule.class,
        UfbNetworkModule.class,
        UfbCombinedNavigationModule.class,
        UfbUserManagerModule.class,
        UfbConfigurationModule.class,
        BaseAppModule.class,
        AppModule.class,
        NetworkModule.class,
        CourseTakingModule.class,
        DataFetchModule.class,
        VideoModule.class,
        BaseSplashBindingModule.class,
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
})
public interface UfbAppComponent extends AppComponent {
    // Members-injection methods: each fills the @Inject fields of the given object from this
    // graph.
    void inject(UfbSplashActivity activity);

    void inject(UfbLoginActivity activity);

    void inject(UfbLoginFragment fragment);

    void inject(UfbEmailLoginFragment fragment);

    void inject(UfbLoginHelpFragment fragment);

    void inject(UfbActivityHelper helper);

    // Returns the builder of the per-user subcomponent, which inherits this graph's bindings.
    UfbUserComponent.Builder ufbUserComponentBuilder();
}
