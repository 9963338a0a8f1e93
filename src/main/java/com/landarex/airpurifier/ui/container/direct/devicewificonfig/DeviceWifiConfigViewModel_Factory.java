/*
 * Builds DeviceWifiConfigViewModel objects for Dagger from a held Provider of
 * DirectModeRepository. Each get() call asks the provider for a repository and hands it to the
 * static newInstance.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig;

import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceWifiConfigViewModel_Factory implements Factory<DeviceWifiConfigViewModel> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  public DeviceWifiConfigViewModel_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
  }

  @Override
  public DeviceWifiConfigViewModel get() {
    // Builds a new view model on each call; whether the repository is shared depends on the
    // provider's scope.
    return newInstance(directModeRepositoryProvider.get());
  }

  public static DeviceWifiConfigViewModel_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    return new DeviceWifiConfigViewModel_Factory(directModeRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already available, without a provider.
   */
  public static DeviceWifiConfigViewModel newInstance(DirectModeRepository directModeRepository) {
    return new DeviceWifiConfigViewModel(directModeRepository);
  }
}
