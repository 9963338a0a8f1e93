/*
 * Builds DirectModeDataSource objects for Dagger. Each get() resolves a UdpTx from the provider
 * and passes it to the constructor. create() wraps a provider, and newInstance() takes a ready
 * UdpTx.
 */
package com.landarex.airpurifier.udp.datasource;

import com.landarex.airpurifier.udp.UdpTx;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectModeDataSource_Factory implements Factory<DirectModeDataSource> {
  private final Provider<UdpTx> udpTxProvider;

  public DirectModeDataSource_Factory(Provider<UdpTx> udpTxProvider) {
    this.udpTxProvider = udpTxProvider;
  }

  @Override
  public DirectModeDataSource get() {
    // The UdpTx is resolved only when a data source is requested.
    return newInstance(udpTxProvider.get());
  }

  public static DirectModeDataSource_Factory create(Provider<UdpTx> udpTxProvider) {
    return new DirectModeDataSource_Factory(udpTxProvider);
  }

  public static DirectModeDataSource newInstance(UdpTx udpTx) {
    return new DirectModeDataSource(udpTx);
  }
}
