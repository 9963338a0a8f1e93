/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. Both get() and the static provide()
 * return the view model's class-name key after a non-null check. create() returns one shared
 * instance from a holder class.
 */
package com.landarex.airpurifier.udp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UdpConnectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UdpConnectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UdpConnectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This is the holder idiom: INSTANCE is created on the first call to create(), under the JVM's
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final UdpConnectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UdpConnectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
