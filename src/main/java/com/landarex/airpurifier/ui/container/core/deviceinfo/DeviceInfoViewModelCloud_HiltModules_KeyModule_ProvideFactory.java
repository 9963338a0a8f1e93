/*
 * Supplies the DeviceInfoViewModelCloud key string to Dagger. Both get and provide call
 * KeyModule.provide, and create hands out one shared factory instance from a nested holder class
 * that the JVM initializes on first use.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoViewModelCloud_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceInfoViewModelCloud_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, because a provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(DeviceInfoViewModelCloud_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceInfoViewModelCloud_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceInfoViewModelCloud_HiltModules_KeyModule_ProvideFactory();
  }
}
