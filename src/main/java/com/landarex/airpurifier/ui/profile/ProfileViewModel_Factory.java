/*
 * Builds ProfileViewModel instances for Dagger from the same three repository types that the login
 * view model takes. The constructor stores providers unresolved. get() resolves each provider once
 * per call and forwards the results to newInstance, which runs the constructor. create is the
 * static entry point that wraps the providers.
 */
package com.landarex.airpurifier.ui.profile;

import com.landarex.airpurifier.repository.ApiRepository;
import com.landarex.airpurifier.repository.FirstLaunchDsRepository;
import com.landarex.airpurifier.repository.UserDsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ApiRepository> apiRepoProvider;

  private final Provider<UserDsRepository> userDsRepositoryProvider;

  private final Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider;

  public ProfileViewModel_Factory(Provider<ApiRepository> apiRepoProvider,
      Provider<UserDsRepository> userDsRepositoryProvider,
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider) {
    this.apiRepoProvider = apiRepoProvider;
    this.userDsRepositoryProvider = userDsRepositoryProvider;
    this.firstLaunchDsRepositoryProvider = firstLaunchDsRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Provider results follow the constructor's parameter order. Each get() creates a separate
    // ProfileViewModel, and sharing of the repositories is left to the providers' scoping.
    return newInstance(apiRepoProvider.get(), userDsRepositoryProvider.get(), firstLaunchDsRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ApiRepository> apiRepoProvider,
      Provider<UserDsRepository> userDsRepositoryProvider,
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider) {
    return new ProfileViewModel_Factory(apiRepoProvider, userDsRepositoryProvider, firstLaunchDsRepositoryProvider);
  }

  public static ProfileViewModel newInstance(ApiRepository apiRepo,
      UserDsRepository userDsRepository, FirstLaunchDsRepository firstLaunchDsRepository) {
    return new ProfileViewModel(apiRepo, userDsRepository, firstLaunchDsRepository);
  }
}
