/*
 * Creates UdpConnectViewModel objects for Dagger from a DirectModeRepository provider. get()
 * resolves the repository and passes it to the view model constructor. create() wraps a provider
 * in a factory, and newInstance() builds the view model from a repository already in hand.
 */
package com.landarex.airpurifier.udp;

import com.landarex.airpurifier.udp.repository.DirectModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UdpConnectViewModel_Factory implements Factory<UdpConnectViewModel> {
  private final Provider<DirectModeRepository> directModeRepositoryProvider;

  public UdpConnectViewModel_Factory(Provider<DirectModeRepository> directModeRepositoryProvider) {
    this.directModeRepositoryProvider = directModeRepositoryProvider;
  }

  @Override
  public UdpConnectViewModel get() {
    // Every call constructs a new view model, and only the repository comes from the provider.
    return newInstance(directModeRepositoryProvider.get());
  }

  public static UdpConnectViewModel_Factory create(
      Provider<DirectModeRepository> directModeRepositoryProvider) {
    return new UdpConnectViewModel_Factory(directModeRepositoryProvider);
  }

  public static UdpConnectViewModel newInstance(DirectModeRepository directModeRepository) {
    return new UdpConnectViewModel(directModeRepository);
  }
}
