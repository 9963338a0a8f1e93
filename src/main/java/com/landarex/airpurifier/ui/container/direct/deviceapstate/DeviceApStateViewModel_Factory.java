/*
 * Builds DeviceApStateViewModel instances for Dagger from a DirectModeRepository provider passed
 * to create. Each get resolves the provider and forwards the repository to newInstance, which
 * calls the view model's constructor.
 */
package com.landarex.airpurifier.ui.container.direct.deviceapstate;

import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceApStateViewModel_Factory implements Factory<DeviceApStateViewModel> {
  /**
   * Read again on every get instead of cached here, so each view model gets the repository the
   * binding supplies at that moment.
   */
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  public DeviceApStateViewModel_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
  }

  @Override
  public DeviceApStateViewModel get() {
    return newInstance(directModeRepositoryProvider.get());
  }

  public static DeviceApStateViewModel_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    return new DeviceApStateViewModel_Factory(directModeRepositoryProvider);
  }

  public static DeviceApStateViewModel newInstance(DirectModeRepository directModeRepository) {
    return new DeviceApStateViewModel(directModeRepository);
  }
}
