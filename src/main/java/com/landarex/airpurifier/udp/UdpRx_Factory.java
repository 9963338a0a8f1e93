/*
 * Builds UdpRx objects for Dagger. Each get() takes a UdpConnection from the provider and passes
 * it to the constructor. create() and newInstance() do the same construction, one from a provider
 * and one from a ready connection.
 */
package com.landarex.airpurifier.udp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UdpRx_Factory implements Factory<UdpRx> {
  private final Provider<UdpConnection> udpConnectionProvider;

  public UdpRx_Factory(Provider<UdpConnection> udpConnectionProvider) {
    this.udpConnectionProvider = udpConnectionProvider;
  }

  @Override
  public UdpRx get() {
    return newInstance(udpConnectionProvider.get());
  }

  public static UdpRx_Factory create(Provider<UdpConnection> udpConnectionProvider) {
    return new UdpRx_Factory(udpConnectionProvider);
  }

  public static UdpRx newInstance(UdpConnection udpConnection) {
    return new UdpRx(udpConnection);
  }
}
