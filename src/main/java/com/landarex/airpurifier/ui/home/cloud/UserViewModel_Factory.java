/*
 * Builds UserViewModel instances for Dagger from two dependencies. Each get call pulls a fresh
 * value from both the UserDsRepository and ApiRepository providers and hands them to newInstance,
 * so every call returns a new view model. The argument order, user data store repository first and
 * API repository second, matches the UserViewModel constructor throughout create, the constructor
 * and newInstance.
 */
package com.landarex.airpurifier.ui.home.cloud;

import com.landarex.airpurifier.repository.ApiRepository;
import com.landarex.airpurifier.repository.UserDsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  /**
   * Both dependencies are held as providers, so neither is resolved until get runs.
   */
  private final Provider<UserDsRepository> userDsRepositoryProvider;

  private final Provider<ApiRepository> apiRepositoryProvider;

  public UserViewModel_Factory(Provider<UserDsRepository> userDsRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.userDsRepositoryProvider = userDsRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    // The user data store repository is fetched before the API repository, which follows the order
    // of the arguments.
    return newInstance(userDsRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(
      Provider<UserDsRepository> userDsRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new UserViewModel_Factory(userDsRepositoryProvider, apiRepositoryProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold both repositories.
   */
  public static UserViewModel newInstance(UserDsRepository userDsRepository,
      ApiRepository apiRepository) {
    return new UserViewModel(userDsRepository, apiRepository);
  }
}
