/*
 * Builds DashboardViewModelCloud objects for Dagger from a held Provider of ApiRepository. Each
 * get() call fetches a repository from the provider and passes it to the static newInstance.
 */
package com.landarex.airpurifier.ui.dashboard;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModelCloud_Factory implements Factory<DashboardViewModelCloud> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public DashboardViewModelCloud_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public DashboardViewModelCloud get() {
    // A new view model per call; the repository is shared only if the provider is scoped.
    return newInstance(apiRepositoryProvider.get());
  }

  public static DashboardViewModelCloud_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new DashboardViewModelCloud_Factory(apiRepositoryProvider);
  }

  /**
   * Lets callers with a repository in hand build the view model without a provider.
   */
  public static DashboardViewModelCloud newInstance(ApiRepository apiRepository) {
    return new DashboardViewModelCloud(apiRepository);
  }
}
