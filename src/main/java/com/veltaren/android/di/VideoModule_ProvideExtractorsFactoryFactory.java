/*
 * Exposes VideoModule.provideExtractorsFactory as a Dagger Factory with no other dependencies:
 * get(), provideInstance and proxyProvideExtractorsFactory form a straight chain ending in one
 * module call per request.
 */
package com.veltaren.android.di;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideExtractorsFactoryFactory implements Factory<ExtractorsFactory> {
  /**
   * Only dependency; the module method takes no arguments.
   */
  private final VideoModule module;

  public VideoModule_ProvideExtractorsFactoryFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public ExtractorsFactory get() {
    return provideInstance(module);
  }

  public static ExtractorsFactory provideInstance(VideoModule module) {
    return proxyProvideExtractorsFactory(module);
  }

  public static VideoModule_ProvideExtractorsFactoryFactory create(VideoModule module) {
    return new VideoModule_ProvideExtractorsFactoryFactory(module);
  }

  public static ExtractorsFactory proxyProvideExtractorsFactory(VideoModule instance) {
    // Throws NullPointerException with the given message if the module yields null.
    return Preconditions.checkNotNull(instance.provideExtractorsFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
