/*
 * Builds DirectModeNotificationRepoImpl objects for Dagger. Each get() resolves a
 * DirectModeDataSource from the provider and passes it to the constructor. create() wraps a
 * provider, and newInstance() takes a resolved data source.
 */
package com.landarex.airpurifier.udp.repository;

import com.landarex.airpurifier.udp.datasource.DirectModeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectModeNotificationRepoImpl_Factory implements Factory<DirectModeNotificationRepoImpl> {
  private final Provider<DirectModeDataSource> dataSourceProvider;

  public DirectModeNotificationRepoImpl_Factory(
      Provider<DirectModeDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DirectModeNotificationRepoImpl get() {
    // DirectModeRepoImpl draws on the same data source type, so whether the two repositories share
    // one instance depends on the binding's scope.
    return newInstance(dataSourceProvider.get());
  }

  public static DirectModeNotificationRepoImpl_Factory create(
      Provider<DirectModeDataSource> dataSourceProvider) {
    return new DirectModeNotificationRepoImpl_Factory(dataSourceProvider);
  }

  public static DirectModeNotificationRepoImpl newInstance(DirectModeDataSource dataSource) {
    return new DirectModeNotificationRepoImpl(dataSource);
  }
}
