/*
 * Builds DevicePasswordSettingViewModel objects for Dagger from a held Provider of
 * DirectModeRepository. Each get() call asks the provider for a repository and passes it to the
 * static newInstance.
 */
package com.landarex.airpurifier.ui.container.direct.devicepasswordsetting;

import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePasswordSettingViewModel_Factory implements Factory<DevicePasswordSettingViewModel> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  public DevicePasswordSettingViewModel_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
  }

  @Override
  public DevicePasswordSettingViewModel get() {
    // A new view model is built on every call; whether the repository is shared depends on the
    // provider's scope.
    return newInstance(directModeRepositoryProvider.get());
  }

  public static DevicePasswordSettingViewModel_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    return new DevicePasswordSettingViewModel_Factory(directModeRepositoryProvider);
  }

  /**
   * Can be called directly when a repository is already at hand, skipping the provider.
   */
  public static DevicePasswordSettingViewModel newInstance(
      DirectModeRepository directModeRepository) {
    return new DevicePasswordSettingViewModel(directModeRepository);
  }
}
