/*
 * Builds ForgotUserViewModel instances for Dagger: each get call asks the stored ApiRepository
 * provider for a repository and passes it to newInstance, so every call returns a new view model.
 */
package com.landarex.airpurifier.ui.forgotuser;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotUserViewModel_Factory implements Factory<ForgotUserViewModel> {
  /**
   * Kept as a provider rather than a repository, so the repository is looked up on each get call.
   */
  private final Provider<ApiRepository> apiRepoProvider;

  public ForgotUserViewModel_Factory(Provider<ApiRepository> apiRepoProvider) {
    this.apiRepoProvider = apiRepoProvider;
  }

  @Override
  public ForgotUserViewModel get() {
    return newInstance(apiRepoProvider.get());
  }

  public static ForgotUserViewModel_Factory create(Provider<ApiRepository> apiRepoProvider) {
    return new ForgotUserViewModel_Factory(apiRepoProvider);
  }

  /**
   * Bypasses the provider, for callers that already hold an ApiRepository.
   */
  public static ForgotUserViewModel newInstance(ApiRepository apiRepo) {
    return new ForgotUserViewModel(apiRepo);
  }
}
