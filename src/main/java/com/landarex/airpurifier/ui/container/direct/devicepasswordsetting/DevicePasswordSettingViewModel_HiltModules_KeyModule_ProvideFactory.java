/*
 * Gives Dagger a stateless, shared factory for the DevicePasswordSettingViewModel key string;
 * get() and provide() both return KeyModule's string after a null check.
 */
package com.landarex.airpurifier.ui.container.direct.devicepasswordsetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevicePasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DevicePasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(DevicePasswordSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building the shared instance until create() first runs, relying on JVM
   * class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final DevicePasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevicePasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
