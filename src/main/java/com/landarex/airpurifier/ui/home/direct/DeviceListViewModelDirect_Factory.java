/*
 * Builds DeviceListViewModelDirect instances for Dagger. The factory only holds providers for the
 * two repositories. Each get() call pulls a value from both providers and hands them to
 * newInstance, which calls the constructor. Because create wraps the providers without resolving
 * them, no repository is obtained until get() runs.
 */
package com.landarex.airpurifier.ui.home.direct;

import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository;
import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceListViewModelDirect_Factory implements Factory<DeviceListViewModelDirect> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  private final Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider;

  public DeviceListViewModelDirect_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
    this.directModeNotificationRepositoryProvider = directModeNotificationRepositoryProvider;
  }

  @Override
  public DeviceListViewModelDirect get() {
    // Arguments are fetched in the constructor's parameter order. Each call builds a new view
    // model; whether the repositories are shared between view models depends on how their
    // providers are scoped.
    return newInstance(directModeRepositoryProvider.get(), directModeNotificationRepositoryProvider.get());
  }

  public static DeviceListViewModelDirect_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider) {
    return new DeviceListViewModelDirect_Factory(directModeRepositoryProvider, directModeNotificationRepositoryProvider);
  }

  public static DeviceListViewModelDirect newInstance(DirectModeRepository directModeRepository,
      DirectModeNotificationRepository directModeNotificationRepository) {
    return new DeviceListViewModelDirect(directModeRepository, directModeNotificationRepository);
  }
}
