/*
 * Builds HomeAssistanceViewModel instances for Dagger. The create method wraps a provider of
 * ApiRepository. Each get call then pulls a repository from that provider and passes it to
 * newInstance, which calls the view model's constructor.
 */
package com.landarex.airpurifier.ui.container.cloud.homeassistance;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeAssistanceViewModel_Factory implements Factory<HomeAssistanceViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public HomeAssistanceViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public HomeAssistanceViewModel get() {
    // Asks the provider on every call, so the repository binding's scope decides whether separate
    // view models share one repository.
    return newInstance(apiRepositoryProvider.get());
  }

  public static HomeAssistanceViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new HomeAssistanceViewModel_Factory(apiRepositoryProvider);
  }

  public static HomeAssistanceViewModel newInstance(ApiRepository apiRepository) {
    return new HomeAssistanceViewModel(apiRepository);
  }
}
