/*
 * Builds SchedulerHomeViewModel instances for Dagger. The create method wraps a provider of
 * ApiRepository. Each get call pulls a repository from that provider and passes it to newInstance,
 * which calls the view model's constructor.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulerHomeViewModel_Factory implements Factory<SchedulerHomeViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public SchedulerHomeViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public SchedulerHomeViewModel get() {
    // Asks the provider on every call, so the repository binding's scope decides whether separate
    // view models share one repository.
    return newInstance(apiRepositoryProvider.get());
  }

  public static SchedulerHomeViewModel_Factory create(
      Provider<ApiRepository> apiRepositoryProvider) {
    return new SchedulerHomeViewModel_Factory(apiRepositoryProvider);
  }

  public static SchedulerHomeViewModel newInstance(ApiRepository apiRepository) {
    return new SchedulerHomeViewModel(apiRepository);
  }
}
