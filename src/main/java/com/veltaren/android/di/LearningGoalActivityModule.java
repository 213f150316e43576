/*
 * Registers the learning-goal screen with Dagger's Android injection. A map entry keyed by the
 * activity class holds the builder of a subcomponent, and that subcomponent's LearningGoal module
 * supplies an Apollo client and the screen's view-model factory. Anything else those two need
 * comes from the parent graph.
 */
package com.veltaren.android.di;

import com.apollographql.apollo3.ApolloClient;
import com.veltaren.android.data.client.helper.ServerDomainSource;
import com.veltaren.android.graphql.GraphqlClient;
import com.veltaren.android.graphql.GraphqlModule;
import com.veltaren.android.student.learninggoal.LearningGoalActivity;
import com.veltaren.android.student.learninggoal.di.LearningGoalViewModelFactory;
import com.veltaren.android.student.learninggoal.repository.LearningGoalRepositoryImpl;
import com.veltaren.android.user.UserManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Named;

import okhttp3.OkHttpClient;

/**
 * The learning-goal screen's injector: its view models read and save the user's occupation
 * through the GraphQL client.
 */
@Module(subcomponents = LearningGoalActivityModule.LearningGoalActivitySubcomponent.class)
public abstract class LearningGoalActivityModule {
  /**
   * The private constructor keeps the abstract class from being instantiated; Dagger only reads
   * its annotations and static methods.
   */
  private LearningGoalActivityModule() {}

  /**
   * Puts the subcomponent's builder into the multibound map of injector factories under the
   * activity's class, which is how injecting a LearningGoalActivity finds its injector.
   */
  @Binds
  @IntoMap
  @ClassKey(LearningGoalActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningGoalActivitySubcomponent.Builder builder);

  @Subcomponent(modules = LearningGoal.class)
  public interface LearningGoalActivitySubcomponent extends AndroidInjector<LearningGoalActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LearningGoalActivity> {}
  }

  @Module
  public abstract static class LearningGoal {
    /**
     * Unscoped, so each request for an ApolloClient in this subcomponent builds a new one.
     */
    @Provides
    static ApolloClient apolloClient(@Named("default") OkHttpClient.Builder clientBuilder, ServerDomainSource serverDomainSource) {
      // The OkHttp client is built from the default builder, so the Apollo client sends through
      // the host-selection and session interceptors that builder carries.
      return GraphqlModule.apolloClient(clientBuilder.build(), serverDomainSource);
    }

    /**
     * Each call wraps the injected GraphQL client in a new repository and pairs it with the user
     * manager.
     */
    @Provides
    static LearningGoalViewModelFactory learningGoalViewModelFactory(GraphqlClient graphqlClient, UserManager userManager) {
      return new LearningGoalViewModelFactory(new LearningGoalRepositoryImpl(graphqlClient), userManager);
    }
  }
}
