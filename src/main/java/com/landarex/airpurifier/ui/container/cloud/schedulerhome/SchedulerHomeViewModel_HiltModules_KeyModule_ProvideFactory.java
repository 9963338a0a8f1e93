/*
 * Supplies the SchedulerHomeViewModel key string to Dagger. Both get and provide call
 * KeyModule.provide, and create hands out one shared factory instance from a nested holder class
 * that the JVM initializes on first use.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SchedulerHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, because a provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(SchedulerHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SchedulerHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulerHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
