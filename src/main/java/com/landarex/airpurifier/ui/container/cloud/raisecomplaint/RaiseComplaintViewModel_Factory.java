/*
 * Builds RaiseComplaintViewModel instances for Dagger. The create method wraps a provider of
 * ApiRepository. Each get call then pulls a repository from that provider and hands it to
 * newInstance, which calls the view model's constructor.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RaiseComplaintViewModel_Factory implements Factory<RaiseComplaintViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public RaiseComplaintViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public RaiseComplaintViewModel get() {
    // Asks the provider on every call, so the repository binding's scope decides whether separate
    // view models share one repository.
    return newInstance(apiRepositoryProvider.get());
  }

  public static RaiseComplaintViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new RaiseComplaintViewModel_Factory(apiRepositoryProvider);
  }

  public static RaiseComplaintViewModel newInstance(ApiRepository apiRepository) {
    return new RaiseComplaintViewModel(apiRepository);
  }
}
