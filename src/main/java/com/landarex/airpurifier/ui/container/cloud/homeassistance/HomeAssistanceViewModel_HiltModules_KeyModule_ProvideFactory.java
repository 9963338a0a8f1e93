/*
 * Supplies the HomeAssistanceViewModel key string to Dagger. Both get and provide call
 * KeyModule.provide, and create hands out one shared factory instance from a nested holder class
 * that the JVM initializes on first use.
 */
package com.landarex.airpurifier.ui.container.cloud.homeassistance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeAssistanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeAssistanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, because a provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(HomeAssistanceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeAssistanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeAssistanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
