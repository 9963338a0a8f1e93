/*
 * Creates CloudDeviceRegViewModel objects, each from an ApiRepository taken from a provider. get
 * reads the provider and then calls newInstance, which simply invokes the constructor and can be
 * used on its own.
 */
package com.landarex.airpurifier.qr;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudDeviceRegViewModel_Factory implements Factory<CloudDeviceRegViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public CloudDeviceRegViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public CloudDeviceRegViewModel get() {
    // Every get builds a new view model; nothing is cached.
    return newInstance(apiRepositoryProvider.get());
  }

  public static CloudDeviceRegViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new CloudDeviceRegViewModel_Factory(apiRepositoryProvider);
  }

  public static CloudDeviceRegViewModel newInstance(ApiRepository apiRepository) {
    return new CloudDeviceRegViewModel(apiRepository);
  }
}
