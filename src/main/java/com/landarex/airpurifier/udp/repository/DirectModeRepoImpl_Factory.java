/*
 * Builds DirectModeRepoImpl objects for Dagger. Each get() resolves a DirectModeDataSource from
 * the provider and passes it to the constructor. create() wraps a provider, and newInstance()
 * takes a resolved data source.
 */
package com.landarex.airpurifier.udp.repository;

import com.landarex.airpurifier.udp.datasource.DirectModeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectModeRepoImpl_Factory implements Factory<DirectModeRepoImpl> {
  private final Provider<DirectModeDataSource> dataSourceProvider;

  public DirectModeRepoImpl_Factory(Provider<DirectModeDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DirectModeRepoImpl get() {
    // The data source is fetched on every call, not cached by this factory.
    return newInstance(dataSourceProvider.get());
  }

  public static DirectModeRepoImpl_Factory create(
      Provider<DirectModeDataSource> dataSourceProvider) {
    return new DirectModeRepoImpl_Factory(dataSourceProvider);
  }

  public static DirectModeRepoImpl newInstance(DirectModeDataSource dataSource) {
    return new DirectModeRepoImpl(dataSource);
  }
}
