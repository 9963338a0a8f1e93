/*
 * Exposes KeyModule's class-name string as a Dagger factory. One instance, created the first time
 * the holder class is touched, serves all create() callers. provide() enforces a non-null module
 * result.
 */
package com.landarex.airpurifier.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LauncherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LauncherViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LauncherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LauncherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
