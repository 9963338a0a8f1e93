/*
 * Supplies KeyModule's class-name string to Dagger through one shared factory instance, which the
 * holder class creates the first time it is accessed. provide() passes the module result through
 * checkNotNullFromProvides, so get() never returns null.
 */
package com.landarex.airpurifier.ui.home.direct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceListViewModelDirect_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceListViewModelDirect_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceListViewModelDirect_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceListViewModelDirect_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceListViewModelDirect_HiltModules_KeyModule_ProvideFactory();
  }
}
