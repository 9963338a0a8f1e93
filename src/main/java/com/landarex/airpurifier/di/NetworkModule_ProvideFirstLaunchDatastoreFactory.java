/*
 * Supplies a DataStore of Preferences built from a Context by delegating to NetworkModule's
 * provideFirstLaunchDatastore. get fetches the Context from its provider and calls the static
 * method, which also works without a factory instance.
 */
package com.landarex.airpurifier.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideFirstLaunchDatastoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideFirstLaunchDatastoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // No instance is kept here; each get repeats the module call, so any reuse depends on the
    // module.
    return provideFirstLaunchDatastore(contextProvider.get());
  }

  public static NetworkModule_ProvideFirstLaunchDatastoreFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideFirstLaunchDatastoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideFirstLaunchDatastore(Context context) {
    // A null result from the module fails here with NullPointerException instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirstLaunchDatastore(context));
  }
}
