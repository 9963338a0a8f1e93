/*
 * Builds DeviceConnectivityViewModel instances for Dagger from a DirectModeRepository provider
 * passed to create. Each get resolves that provider and passes the repository to newInstance,
 * which calls the constructor. newInstance also serves callers that already hold a repository.
 */
package com.landarex.airpurifier.ui.container.direct.deviceconnectivity;

import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceConnectivityViewModel_Factory implements Factory<DeviceConnectivityViewModel> {
  /**
   * Queried on each get, so the factory holds no repository itself, only the means to obtain one.
   */
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  public DeviceConnectivityViewModel_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
  }

  @Override
  public DeviceConnectivityViewModel get() {
    return newInstance(directModeRepositoryProvider.get());
  }

  public static DeviceConnectivityViewModel_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    return new DeviceConnectivityViewModel_Factory(directModeRepositoryProvider);
  }

  public static DeviceConnectivityViewModel newInstance(DirectModeRepository directModeRepository) {
    return new DeviceConnectivityViewModel(directModeRepository);
  }
}
