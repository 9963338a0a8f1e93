/*
 * Builds FirmwareUpgradeViewModelCloud instances for Dagger. The graph passes an ApiRepository
 * provider to create. Each get call resolves that provider and hands the result to newInstance,
 * which calls the constructor.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpgradeViewModelCloud_Factory implements Factory<FirmwareUpgradeViewModelCloud> {
  /**
   * Queried on every get, so each new view model receives whatever instance this binding supplies
   * at that moment.
   */
  private final Provider<ApiRepository> apiRepositoryProvider;

  public FirmwareUpgradeViewModelCloud_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public FirmwareUpgradeViewModelCloud get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static FirmwareUpgradeViewModelCloud_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new FirmwareUpgradeViewModelCloud_Factory(apiRepositoryProvider);
  }

  public static FirmwareUpgradeViewModelCloud newInstance(ApiRepository apiRepository) {
    return new FirmwareUpgradeViewModelCloud(apiRepository);
  }
}
