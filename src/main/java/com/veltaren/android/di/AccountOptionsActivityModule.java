/*
 * Registers AccountOptionsActivity's subcomponent builder in Dagger's android injector map. That
 * subcomponent installs OptionPages, which registers one child subcomponent for each of four
 * option fragments. Because the fragment subcomponents sit inside the activity's graph, they can
 * use the activity instance that AndroidInjector.Builder binds there. OptionPages then exposes
 * that activity as AccountOptionsListener, so an injected option fragment receives the running
 * activity through that interface.
 */
package com.veltaren.android.di;

import com.veltaren.android.account.AboutUdemyFragment;
import com.veltaren.android.account.AccountOptionsActivity;
import com.veltaren.android.account.DownloadOptionFragment;
import com.veltaren.android.account.LanguagePreferenceFragment;
import com.veltaren.android.account.PlaybackOptionsFragment;
import com.veltaren.android.account.view.AccountOptionsListener;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The account options screen's injector, and inside it those of its option pages, which reach the
 * screen as their AccountOptionsListener.
 */
@Module(subcomponents = AccountOptionsActivityModule.AccountOptionsActivitySubcomponent.class)
public abstract class AccountOptionsActivityModule {
  private AccountOptionsActivityModule() {}

  /**
   * The key is the activity class, so looking up AccountOptionsActivity in the map returns this
   * Builder, which Dagger uses as the activity's AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountOptionsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountOptionsActivitySubcomponent.Builder builder);

  @Subcomponent(modules = OptionPages.class)
  public interface AccountOptionsActivitySubcomponent extends AndroidInjector<AccountOptionsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountOptionsActivity> {}
  }

  @Module(subcomponents = {DownloadOptionFragmentSubcomponent.class, PlaybackOptionsFragmentSubcomponent.class,
          AboutUdemyFragmentSubcomponent.class, LanguagePreferenceFragmentSubcomponent.class})
  public abstract static class OptionPages {
    // @Binds only aliases the listener to the activity already bound as the subcomponent's seed,
    // so no new object is created. The activity type must implement AccountOptionsListener or the
    // binding does not compile.
    @Binds
    abstract AccountOptionsListener accountOptionsListener(AccountOptionsActivity activity);

    // Each fragment entry follows the same pattern as the activity's: the fragment's class is the
    // key and its subcomponent Builder is the value.
    @Binds
    @IntoMap
    @ClassKey(DownloadOptionFragment.class)
    abstract AndroidInjector.Factory<?> bindDownloadOptionFragment(DownloadOptionFragmentSubcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(PlaybackOptionsFragment.class)
    abstract AndroidInjector.Factory<?> bindPlaybackOptionsFragment(PlaybackOptionsFragmentSubcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(AboutUdemyFragment.class)
    abstract AndroidInjector.Factory<?> bindAboutUdemyFragment(AboutUdemyFragmentSubcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(LanguagePreferenceFragment.class)
    abstract AndroidInjector.Factory<?> bindLanguagePreferenceFragment(LanguagePreferenceFragmentSubcomponent.Builder builder);

  }

  /**
   * The fragment subcomponents have no modules of their own, so each fragment gets only the
   * bindings its parent graphs provide, plus the fragment itself.
   */
  @Subcomponent
  public interface DownloadOptionFragmentSubcomponent extends AndroidInjector<DownloadOptionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DownloadOptionFragment> {}
  }

  @Subcomponent
  public interface PlaybackOptionsFragmentSubcomponent extends AndroidInjector<PlaybackOptionsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PlaybackOptionsFragment> {}
  }

  @Subcomponent
  public interface AboutUdemyFragmentSubcomponent extends AndroidInjector<AboutUdemyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutUdemyFragment> {}
  }

  @Subcomponent
  public interface LanguagePreferenceFragmentSubcomponent extends AndroidInjector<LanguagePreferenceFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LanguagePreferenceFragment> {}
  }

}
