/*
 * Exposes KeyModule.provide as a stateless Dagger factory for this key string. create hands out
 * one shared instance created lazily by the nested holder class. provide throws if the module ever
 * returns null.
 */
package com.landarex.airpurifier.ui.container.direct.deviceapstate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceApStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceApStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceApStateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceApStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceApStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
