/*
 * Builds UdpTx objects for Dagger from two providers, UdpConnection and UdpRx, which are resolved
 * in that order on each get() and passed to the constructor. Whether UdpTx and its UdpRx share one
 * connection depends on how UdpConnection is scoped in the graph.
 */
package com.landarex.airpurifier.udp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UdpTx_Factory implements Factory<UdpTx> {
  private final Provider<UdpConnection> udpConnectionProvider;

  private final Provider<UdpRx> udpRxProvider;

  public UdpTx_Factory(Provider<UdpConnection> udpConnectionProvider,
      Provider<UdpRx> udpRxProvider) {
    this.udpConnectionProvider = udpConnectionProvider;
    this.udpRxProvider = udpRxProvider;
  }

  @Override
  public UdpTx get() {
    return newInstance(udpConnectionProvider.get(), udpRxProvider.get());
  }

  public static UdpTx_Factory create(Provider<UdpConnection> udpConnectionProvider,
      Provider<UdpRx> udpRxProvider) {
    return new UdpTx_Factory(udpConnectionProvider, udpRxProvider);
  }

  public static UdpTx newInstance(UdpConnection udpConnection, UdpRx udpRx) {
    return new UdpTx(udpConnection, udpRx);
  }
}
