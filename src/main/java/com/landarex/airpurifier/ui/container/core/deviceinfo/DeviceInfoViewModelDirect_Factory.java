/*
 * Builds DeviceInfoViewModelDirect instances for Dagger. Unlike the cloud variant, it depends on
 * DirectModeRepository rather than ApiRepository. The create method wraps a provider of that
 * repository, and each get call pulls one repository and passes it to newInstance, which calls the
 * constructor.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo;

import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoViewModelDirect_Factory implements Factory<DeviceInfoViewModelDirect> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  public DeviceInfoViewModelDirect_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
  }

  @Override
  public DeviceInfoViewModelDirect get() {
    // Asks the provider on every call, so the DirectModeRepository binding's scope decides whether
    // separate view models share one repository.
    return newInstance(directModeRepositoryProvider.get());
  }

  public static DeviceInfoViewModelDirect_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    return new DeviceInfoViewModelDirect_Factory(directModeRepositoryProvider);
  }

  public static DeviceInfoViewModelDirect newInstance(DirectModeRepository directModeRepository) {
    return new DeviceInfoViewModelDirect(directModeRepository);
  }
}
