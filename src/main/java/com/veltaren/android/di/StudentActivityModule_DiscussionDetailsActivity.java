/*
 * Registers an injector subcomponent for DiscussionDetailsActivity in the class-keyed map of
 * injector factories. When a DiscussionDetailsActivity asks to be injected, its subcomponent
 * builder can then be looked up by the activity's class.
 */
package com.veltaren.android.di;

import com.veltaren.android.DiscussionDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StudentActivityModule_DiscussionDetailsActivity.DiscussionDetailsActivitySubcomponent.class)
public abstract class StudentActivityModule_DiscussionDetailsActivity {
  /**
   * The constructor is private because the module only declares abstract bindings and is never
   * instantiated.
   */
  private StudentActivityModule_DiscussionDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DiscussionDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiscussionDetailsActivitySubcomponent.Builder builder);

  /**
   * The subcomponent lists no modules of its own, so the activity gets only the bindings visible
   * from its parent component.
   */
  @Subcomponent
  public interface DiscussionDetailsActivitySubcomponent extends AndroidInjector<DiscussionDetailsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DiscussionDetailsActivity> {}
  }
}
