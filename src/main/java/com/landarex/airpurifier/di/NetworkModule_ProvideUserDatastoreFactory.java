/*
 * Provides a DataStore of Preferences by fetching a Context and calling NetworkModule's
 * provideUserDatastore. It returns the same type as the first-launch factory, so the two differ
 * only in which module method they call.
 */
package com.landarex.airpurifier.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserDatastoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideUserDatastoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideUserDatastore(contextProvider.get());
  }

  public static NetworkModule_ProvideUserDatastoreFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideUserDatastoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideUserDatastore(Context context) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserDatastore(context));
  }
}
