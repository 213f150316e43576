/*
 * Registers two nested injectors with Dagger's Android injection: one for the sign-in activity
 * and, installed inside it through the LoginPages module, one for the password-reset confirmation
 * fragment. The fragment's factory is in the activity subcomponent's map, so the fragment resolves
 * against the activity's bindings.
 */
package com.veltaren.android.di;

import com.veltaren.android.LoginActivityLP;
import com.veltaren.android.login.successresetpassword.SuccessResetPasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The consumer sign-in screen's injector, and inside it that of the password-reset confirmation
 * it shows.
 */
@Module(subcomponents = LoginActivityLPModule.LoginActivityLPSubcomponent.class)
public abstract class LoginActivityLPModule {
  private LoginActivityLPModule() {}

  /**
   * Keys the activity's subcomponent builder by its class in the map of injector factories.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginActivityLP.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivityLPSubcomponent.Builder builder);

  @Subcomponent(modules = LoginPages.class)
  public interface LoginActivityLPSubcomponent extends AndroidInjector<LoginActivityLP> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivityLP> {}
  }

  /**
   * Naming the fragment's subcomponent here installs its builder in the activity's subcomponent
   * rather than in the app graph.
   */
  @Module(subcomponents = SuccessResetPasswordFragmentSubcomponent.class)
  public abstract static class LoginPages {
    @Binds
    @IntoMap
    @ClassKey(SuccessResetPasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindSuccessResetPasswordFragment(SuccessResetPasswordFragmentSubcomponent.Builder builder);
  }

  @Subcomponent
  public interface SuccessResetPasswordFragmentSubcomponent extends AndroidInjector<SuccessResetPasswordFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SuccessResetPasswordFragment> {}
  }
}
