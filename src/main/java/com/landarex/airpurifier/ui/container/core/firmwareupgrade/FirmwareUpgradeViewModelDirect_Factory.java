/*
 * Builds FirmwareUpgradeViewModelDirect instances for Dagger from two providers, one for
 * DirectModeRepository and one for DirectModeNotificationRepository. create stores both. Each get
 * resolves them and passes them to newInstance, which calls the constructor. newInstance can also
 * be called directly when both repositories are already in hand.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade;

import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository;
import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpgradeViewModelDirect_Factory implements Factory<FirmwareUpgradeViewModelDirect> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  private final Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider;

  public FirmwareUpgradeViewModelDirect_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
    this.directModeNotificationRepositoryProvider = directModeNotificationRepositoryProvider;
  }

  @Override
  public FirmwareUpgradeViewModelDirect get() {
    // Both providers are resolved on every call and passed in constructor order, with the
    // repository first and the notification repository second. Whether repeated calls share
    // repository instances depends on how those types are bound.
    return newInstance(directModeRepositoryProvider.get(), directModeNotificationRepositoryProvider.get());
  }

  public static FirmwareUpgradeViewModelDirect_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider) {
    return new FirmwareUpgradeViewModelDirect_Factory(directModeRepositoryProvider, directModeNotificationRepositoryProvider);
  }

  public static FirmwareUpgradeViewModelDirect newInstance(
      DirectModeRepository directModeRepository,
      DirectModeNotificationRepository directModeNotificationRepository) {
    return new FirmwareUpgradeViewModelDirect(directModeRepository, directModeNotificationRepository);
  }
}
