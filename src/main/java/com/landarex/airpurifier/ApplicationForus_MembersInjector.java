/*
 * Fills the two repository fields of the application object. The Providers are held from
 * construction, and injectMembers asks each one once per call before writing the result into the
 * matching field; the static inject methods let a component set each field directly from an
 * instance it already holds.
 */
package com.landarex.airpurifier;

import com.landarex.airpurifier.repository.FirstLaunchDsRepository;
import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationForus_MembersInjector implements MembersInjector<ApplicationForus> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  private final Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider;

  public ApplicationForus_MembersInjector(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
    this.firstLaunchDsRepositoryProvider = firstLaunchDsRepositoryProvider;
  }

  public static MembersInjector<ApplicationForus> create(
      Provider<DirectModeRepository> directModeRepositoryProvider,
      Provider<FirstLaunchDsRepository> firstLaunchDsRepositoryProvider) {
    return new ApplicationForus_MembersInjector(directModeRepositoryProvider, firstLaunchDsRepositoryProvider);
  }

  @Override
  public void injectMembers(ApplicationForus instance) {
    // Each get() is called on every injectMembers call; whether a fresh or shared instance comes
    // back depends on how the binding is scoped.
    injectDirectModeRepository(instance, directModeRepositoryProvider.get());
    injectFirstLaunchDsRepository(instance, firstLaunchDsRepositoryProvider.get());
  }

  public static void injectDirectModeRepository(ApplicationForus instance,
      DirectModeRepository directModeRepository) {
    // Plain field assignment, so the field must be non-private and reachable from this package.
    instance.directModeRepository = directModeRepository;
  }

  public static void injectFirstLaunchDsRepository(ApplicationForus instance,
      FirstLaunchDsRepository firstLaunchDsRepository) {
    instance.firstLaunchDsRepository = firstLaunchDsRepository;
  }
}
