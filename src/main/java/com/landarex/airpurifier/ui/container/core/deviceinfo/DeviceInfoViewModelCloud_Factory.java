/*
 * Builds DeviceInfoViewModelCloud instances for Dagger. The create method wraps a provider of
 * ApiRepository. Each get call then pulls a repository from that provider and passes it to
 * newInstance, which calls the view model's constructor.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoViewModelCloud_Factory implements Factory<DeviceInfoViewModelCloud> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public DeviceInfoViewModelCloud_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public DeviceInfoViewModelCloud get() {
    // Asks the provider on every call, so the repository binding's scope decides whether separate
    // view models share one repository.
    return newInstance(apiRepositoryProvider.get());
  }

  public static DeviceInfoViewModelCloud_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new DeviceInfoViewModelCloud_Factory(apiRepositoryProvider);
  }

  public static DeviceInfoViewModelCloud newInstance(ApiRepository apiRepository) {
    return new DeviceInfoViewModelCloud(apiRepository);
  }
}
