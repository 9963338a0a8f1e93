/*
 * Supplies FirstLaunchDsRepoImpl objects to Dagger. Each get() takes a Preferences DataStore from
 * the stored provider and passes it to the repository constructor. create() builds the factory
 * from a provider, and newInstance() builds the repository from a store that is already resolved.
 */
package com.landarex.airpurifier.repository.impl;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstLaunchDsRepoImpl_Factory implements Factory<FirstLaunchDsRepoImpl> {
  private final Provider<DataStore<Preferences>> firstLaunchDatastoreProvider;

  public FirstLaunchDsRepoImpl_Factory(
      Provider<DataStore<Preferences>> firstLaunchDatastoreProvider) {
    this.firstLaunchDatastoreProvider = firstLaunchDatastoreProvider;
  }

  @Override
  public FirstLaunchDsRepoImpl get() {
    // The store is fetched here rather than in the constructor, so creating the factory does not
    // require the DataStore to exist yet.
    return newInstance(firstLaunchDatastoreProvider.get());
  }

  public static FirstLaunchDsRepoImpl_Factory create(
      Provider<DataStore<Preferences>> firstLaunchDatastoreProvider) {
    return new FirstLaunchDsRepoImpl_Factory(firstLaunchDatastoreProvider);
  }

  public static FirstLaunchDsRepoImpl newInstance(
      DataStore<Preferences> firstLaunchDatastore) {
    return new FirstLaunchDsRepoImpl(firstLaunchDatastore);
  }
}
