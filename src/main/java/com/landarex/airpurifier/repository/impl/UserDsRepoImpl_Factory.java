/*
 * Supplies UserDsRepoImpl objects to Dagger. Each get() resolves a Preferences DataStore from the
 * provider and hands it to the repository constructor. create() wraps a provider, and
 * newInstance() builds from a resolved store.
 */
package com.landarex.airpurifier.repository.impl;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDsRepoImpl_Factory implements Factory<UserDsRepoImpl> {
  private final Provider<DataStore<Preferences>> userDatastoreProvider;

  public UserDsRepoImpl_Factory(Provider<DataStore<Preferences>> userDatastoreProvider) {
    this.userDatastoreProvider = userDatastoreProvider;
  }

  @Override
  public UserDsRepoImpl get() {
    // The lookup is deferred to this call, so the factory can be built before the store is
    // available.
    return newInstance(userDatastoreProvider.get());
  }

  public static UserDsRepoImpl_Factory create(
      Provider<DataStore<Preferences>> userDatastoreProvider) {
    return new UserDsRepoImpl_Factory(userDatastoreProvider);
  }

  public static UserDsRepoImpl newInstance(DataStore<Preferences> userDatastore) {
    return new UserDsRepoImpl(userDatastore);
  }
}
