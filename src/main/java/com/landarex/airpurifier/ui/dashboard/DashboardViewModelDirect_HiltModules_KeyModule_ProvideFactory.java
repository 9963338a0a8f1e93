/*
 * Gives Dagger a stateless, shared factory for the DashboardViewModelDirect key string; get() and
 * provide() both return KeyModule's string after a null check.
 */
package com.landarex.airpurifier.ui.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardViewModelDirect_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardViewModelDirect_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(DashboardViewModelDirect_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class creates the shared instance on the first create() call, using JVM class
   * initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final DashboardViewModelDirect_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardViewModelDirect_HiltModules_KeyModule_ProvideFactory();
  }
}
