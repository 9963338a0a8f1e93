/*
 * Builds DashboardViewModelDirect objects for Dagger from two held providers, one for
 * DirectModeRepository and one for DirectModeNotificationRepository. Each get() call pulls one
 * object from each provider and passes both to the static newInstance, which calls the view model
 * constructor.
 */
package com.landarex.airpurifier.ui.dashboard;

import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository;
import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModelDirect_Factory implements Factory<DashboardViewModelDirect> {
  /**
   * Supplies the first constructor argument on each get() call.
   */
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  /**
   * Supplies the second constructor argument on each get() call.
   */
  private final Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider;

  public DashboardViewModelDirect_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
    this.directModeNotificationRepositoryProvider = directModeNotificationRepositoryProvider;
  }

  @Override
  public DashboardViewModelDirect get() {
    // Both providers are queried on every call, so each call yields a new view model; whether the
    // repositories are shared depends on each provider's scope.
    return newInstance(directModeRepositoryProvider.get(), directModeNotificationRepositoryProvider.get());
  }

  public static DashboardViewModelDirect_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<DirectModeNotificationRepository> directModeNotificationRepositoryProvider) {
    return new DashboardViewModelDirect_Factory(directModeRepositoryProvider, directModeNotificationRepositoryProvider);
  }

  /**
   * Argument order must follow the view model constructor: DirectModeRepository first, then
   * DirectModeNotificationRepository.
   */
  public static DashboardViewModelDirect newInstance(DirectModeRepository directModeRepository,
      DirectModeNotificationRepository directModeNotificationRepository) {
    return new DashboardViewModelDirect(directModeRepository, directModeNotificationRepository);
  }
}
