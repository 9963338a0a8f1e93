/*
 * Supplies AccessPointInfoViewModel objects to Dagger. The factory holds a DirectModeRepository
 * provider and a UserDsRepository provider. Each get() resolves both and passes them to the view
 * model constructor in that order. create() builds the factory from the two providers, and
 * newInstance() builds the view model straight from resolved repositories without going through
 * any provider.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo;

import com.landarex.airpurifier.repository.UserDsRepository;
import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessPointInfoViewModel_Factory implements Factory<AccessPointInfoViewModel> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  private final Provider<UserDsRepository> userDsRepositoryProvider;

  public AccessPointInfoViewModel_Factory(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<UserDsRepository> userDsRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
    this.userDsRepositoryProvider = userDsRepositoryProvider;
  }

  @Override
  public AccessPointInfoViewModel get() {
    // The arguments are resolved left to right, so DirectModeRepository is requested before
    // UserDsRepository. Each call returns a new view model, while the repositories are whatever
    // instances the providers give back.
    return newInstance(directModeRepositoryProvider.get(), userDsRepositoryProvider.get());
  }

  public static AccessPointInfoViewModel_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<UserDsRepository> userDsRepositoryProvider) {
    // The argument order must match the constructor, because the two parameters have different
    // types and cannot be swapped.
    return new AccessPointInfoViewModel_Factory(directModeRepositoryProvider, userDsRepositoryProvider);
  }

  public static AccessPointInfoViewModel newInstance(DirectModeRepository directModeRepository,
      UserDsRepository userDsRepository) {
    return new AccessPointInfoViewModel(directModeRepository, userDsRepository);
  }
}
