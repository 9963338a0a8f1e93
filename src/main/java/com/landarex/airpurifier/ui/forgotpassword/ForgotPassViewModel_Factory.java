/*
 * Builds ForgotPassViewModel instances for Dagger: each get call asks the stored ApiRepository
 * provider for a repository and passes it to newInstance, so every call returns a new view model.
 */
package com.landarex.airpurifier.ui.forgotpassword;

import com.landarex.airpurifier.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPassViewModel_Factory implements Factory<ForgotPassViewModel> {
  /**
   * Kept as a provider rather than a repository, so the repository is looked up on each get call.
   */
  private final Provider<ApiRepository> apiRepoProvider;

  public ForgotPassViewModel_Factory(Provider<ApiRepository> apiRepoProvider) {
    this.apiRepoProvider = apiRepoProvider;
  }

  @Override
  public ForgotPassViewModel get() {
    return newInstance(apiRepoProvider.get());
  }

  public static ForgotPassViewModel_Factory create(Provider<ApiRepository> apiRepoProvider) {
    return new ForgotPassViewModel_Factory(apiRepoProvider);
  }

  /**
   * Bypasses the provider, for callers that already hold an ApiRepository.
   */
  public static ForgotPassViewModel newInstance(ApiRepository apiRepo) {
    return new ForgotPassViewModel(apiRepo);
  }
}
