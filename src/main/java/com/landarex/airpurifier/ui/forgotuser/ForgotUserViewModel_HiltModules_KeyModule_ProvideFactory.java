/*
 * Serves the ForgotUserViewModel key string from KeyModule as a Factory. create hands out one
 * shared instance from a nested holder, and provide rejects a null result from the module method.
 */
package com.landarex.airpurifier.ui.forgotuser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgotUserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises INSTANCE only when create first touches this class, which gives a lazy
   * singleton without locking.
   */
  private static final class InstanceHolder {
    private static final ForgotUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
