/*
 * Builds AuthUseCaseBlocking instances for Dagger. get() pulls a repository from the stored
 * provider on each call and passes it to newInstance, so each call yields a new use case. create
 * wraps a provider in a factory, and newInstance serves callers that already hold a
 * UserDsRepository.
 */
package com.landarex.airpurifier.usecase;

import com.landarex.airpurifier.repository.UserDsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUseCaseBlocking_Factory implements Factory<AuthUseCaseBlocking> {
  private final Provider<UserDsRepository> userDsRepositoryProvider;

  public AuthUseCaseBlocking_Factory(Provider<UserDsRepository> userDsRepositoryProvider) {
    this.userDsRepositoryProvider = userDsRepositoryProvider;
  }

  @Override
  public AuthUseCaseBlocking get() {
    return newInstance(userDsRepositoryProvider.get());
  }

  public static AuthUseCaseBlocking_Factory create(
      Provider<UserDsRepository> userDsRepositoryProvider) {
    return new AuthUseCaseBlocking_Factory(userDsRepositoryProvider);
  }

  public static AuthUseCaseBlocking newInstance(UserDsRepository userDsRepository) {
    return new AuthUseCaseBlocking(userDsRepository);
  }
}
