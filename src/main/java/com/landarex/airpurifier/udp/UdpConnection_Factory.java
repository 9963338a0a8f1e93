/*
 * Dagger factory for UdpConnection, which has no dependencies. get() and newInstance() each
 * construct a new connection, and create() returns one shared factory held in a holder class.
 */
package com.landarex.airpurifier.udp;

import dagger.internal.Factory;

public final class UdpConnection_Factory implements Factory<UdpConnection> {
  @Override
  public UdpConnection get() {
    return newInstance();
  }

  public static UdpConnection_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UdpConnection newInstance() {
    return new UdpConnection();
  }

  private static final class InstanceHolder {
    private static final UdpConnection_Factory INSTANCE = new UdpConnection_Factory();
  }
}
