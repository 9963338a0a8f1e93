/*
 * Builds LoginViewModel instances for Dagger from three repository providers: an API repository
 * plus the user and first-launch repositories. create only stores the providers. Each get()
 * resolves all three and passes them to newInstance, which invokes the constructor directly. This
 * gives Dagger a deferred path and callers an immediate one.
 */
package com.landarex.airpurifier.ui.login;

import com.landarex.airpurifier.repository.ApiRepository;
import com.landarex.airpurifier.repository.FirstLaunchDsRepository;
import com.landarex.airpurifier.repository.UserDsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ApiRepository> apiRepoProvider;

  private final Provider<UserDsRepository> userDsRepositoryProvider;

  private final Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider;

  public LoginViewModel_Factory(Provider<ApiRepository> apiRepoProvider,
      Provider<UserDsRepository> userDsRepositoryProvider,
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider) {
    this.apiRepoProvider = apiRepoProvider;
    this.userDsRepositoryProvider = userDsRepositoryProvider;
    this.firstLaunchDsRepositoryProvider = firstLaunchDsRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The order is apiRepo, userDsRepository, firstLaunchDsRepository, matching newInstance and
    // the constructor. Every call yields a fresh LoginViewModel.
    return newInstance(apiRepoProvider.get(), userDsRepositoryProvider.get(), firstLaunchDsRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ApiRepository> apiRepoProvider,
      Provider<UserDsRepository> userDsRepositoryProvider,
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider) {
    return new LoginViewModel_Factory(apiRepoProvider, userDsRepositoryProvider, firstLaunchDsRepositoryProvider);
  }

  public static LoginViewModel newInstance(ApiRepository apiRepo,
      UserDsRepository userDsRepository, FirstLaunchDsRepository firstLaunchDsRepository) {
    return new LoginViewModel(apiRepo, userDsRepository, firstLaunchDsRepository);
  }
}
