/*
 * Exposes KeyModule.provide as a stateless Dagger factory for the view model's key string. create
 * returns one shared instance kept in a nested holder class, which the JVM initializes on first
 * access. provide throws if the module returns null.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirmwareUpgradeViewModelCloud_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FirmwareUpgradeViewModelCloud_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FirmwareUpgradeViewModelCloud_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FirmwareUpgradeViewModelCloud_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirmwareUpgradeViewModelCloud_HiltModules_KeyModule_ProvideFactory();
  }
}
