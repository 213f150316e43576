/*
 * Builds player-wrapper instances for Dagger. get() pulls a value from each of the four providers
 * and calls the injected constructor, so every get() yields a new wrapper with its own
 * SimpleExoPlayer unless a scope around this factory caches it. create wraps the providers, and
 * newInstance does the construction.
 */
package com.veltaren.android.player.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UdemyExoplayer_Factory implements Factory<UdemyExoplayer> {
  private final Provider<Context> contextProvider;

  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  private final Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider;

  private final Provider<ExtractorsFactory> extractorsFactoryProvider;

  public UdemyExoplayer_Factory(Provider<Context> contextProvider,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider,
      Provider<ExtractorsFactory> extractorsFactoryProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
    this.extractorsFactoryProvider = extractorsFactoryProvider;
  }

  @Override
  public UdemyExoplayer get() {
    // Passes the providers themselves, not their values; newInstance resolves them, so each call
    // asks every provider again.
    return newInstance(contextProvider, dataSourceFactoryProvider, trackSelectionFactoryProvider, extractorsFactoryProvider);
  }

  public static UdemyExoplayer_Factory create(Provider<Context> contextProvider,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider,
      Provider<ExtractorsFactory> extractorsFactoryProvider) {
    return new UdemyExoplayer_Factory(contextProvider, dataSourceFactoryProvider, trackSelectionFactoryProvider, extractorsFactoryProvider);
  }

  public static UdemyExoplayer newInstance(Provider<Context> contextProvider,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider,
      Provider<ExtractorsFactory> extractorsFactoryProvider) {
    // Values are taken in constructor order: context, data source factory, track selection
    // factory, extractors factory. The context is used only to build the player and is not kept.
    return new UdemyExoplayer(contextProvider.get(), dataSourceFactoryProvider.get(), trackSelectionFactoryProvider.get(), extractorsFactoryProvider.get());
  }
}
