/*
 * Registers the course-taking activity's subcomponent under the activity's class key, and that
 * subcomponent installs Sheets, which registers a child subcomponent for SurveyFragment. The
 * survey fragment is therefore injected inside the activity's graph, where it can use the activity
 * bound by the builder together with the parent component's bindings.
 */
package com.veltaren.android.di;

import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.subview.SurveyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The course-taking screen's injector, in the signed-in user's component. */
@Module(subcomponents = CourseTakingActivityModule.CourseTakingActivitySubcomponent.class)
public abstract class CourseTakingActivityModule {
  private CourseTakingActivityModule() {}

  @Binds
  @IntoMap
  @ClassKey(CourseTakingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CourseTakingActivitySubcomponent.Builder builder);

  @Subcomponent(modules = Sheets.class)
  public interface CourseTakingActivitySubcomponent extends AndroidInjector<CourseTakingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CourseTakingActivity> {}
  }

  /** The sheets shown over the course: the survey's question. */
  @Module(subcomponents = SurveyFragmentSubcomponent.class)
  public abstract static class Sheets {
    @Binds
    @IntoMap
    @ClassKey(SurveyFragment.class)
    abstract AndroidInjector.Factory<?> bindSurveyFragment(SurveyFragmentSubcomponent.Builder builder);
  }

  /**
   * This subcomponent has no modules, so the survey fragment gets only what its parent graphs
   * provide, plus the fragment itself.
   */
  @Subcomponent
  public interface SurveyFragmentSubcomponent extends AndroidInjector<SurveyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SurveyFragment> {}
  }
}
