/*
 * Builds LauncherViewModel instances for Dagger from first-launch and user repository providers.
 * create and the constructor only store the providers. get() resolves both and passes them to
 * newInstance, which calls the constructor.
 */
package com.landarex.airpurifier.ui.splash;

import com.landarex.airpurifier.repository.FirstLaunchDsRepository;
import com.landarex.airpurifier.repository.UserDsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherViewModel_Factory implements Factory<LauncherViewModel> {
  private final Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider;

  private final Provider<UserDsRepository> userDsRepositoryProvider;

  public LauncherViewModel_Factory(
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider,
      Provider<UserDsRepository> userDsRepositoryProvider) {
    this.firstLaunchDsRepositoryProvider = firstLaunchDsRepositoryProvider;
    this.userDsRepositoryProvider = userDsRepositoryProvider;
  }

  @Override
  public LauncherViewModel get() {
    // The first-launch repository comes first and the user repository second, matching the
    // constructor's parameters. Each call produces a new view model.
    return newInstance(firstLaunchDsRepositoryProvider.get(), userDsRepositoryProvider.get());
  }

  public static LauncherViewModel_Factory create(
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider,
      Provider<UserDsRepository> userDsRepositoryProvider) {
    return new LauncherViewModel_Factory(firstLaunchDsRepositoryProvider, userDsRepositoryProvider);
  }

  public static LauncherViewModel newInstance(FirstLaunchDsRepository firstLaunchDsRepository,
      UserDsRepository userDsRepository) {
    return new LauncherViewModel(firstLaunchDsRepository, userDsRepository);
  }
}
