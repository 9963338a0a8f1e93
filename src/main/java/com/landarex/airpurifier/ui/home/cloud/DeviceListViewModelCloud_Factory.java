/*
 * Builds DeviceListViewModelCloud instances for Dagger: each get call asks the stored
 * ApiRepository provider for a repository and passes it to newInstance, so every call returns a
 * new view model.
 */
package com.landarex.airpurifier.ui.home.cloud;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceListViewModelCloud_Factory implements Factory<DeviceListViewModelCloud> {
  /**
   * Kept as a provider rather than a repository, so the repository is looked up on each get call,
   * not at construction.
   */
  private final Provider<ApiRepository> apiRepositoryProvider;

  public DeviceListViewModelCloud_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public DeviceListViewModelCloud get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static DeviceListViewModelCloud_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new DeviceListViewModelCloud_Factory(apiRepositoryProvider);
  }

  /**
   * Bypasses the provider, for callers that already hold an ApiRepository.
   */
  public static DeviceListViewModelCloud newInstance(ApiRepository apiRepository) {
    return new DeviceListViewModelCloud(apiRepository);
  }
}
