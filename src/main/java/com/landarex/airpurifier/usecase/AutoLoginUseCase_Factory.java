/*
 * Dagger factory for AutoLoginUseCase, which takes no dependencies. create always returns one
 * shared factory, and each get() builds a new use case.
 */
package com.landarex.airpurifier.usecase;

import dagger.internal.Factory;

public final class AutoLoginUseCase_Factory implements Factory<AutoLoginUseCase> {
  @Override
  public AutoLoginUseCase get() {
    return newInstance();
  }

  public static AutoLoginUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoLoginUseCase newInstance() {
    return new AutoLoginUseCase();
  }

  /**
   * The holder class is initialised only on first access, so the shared factory is created lazily,
   * with thread safety guaranteed by class loading.
   */
  private static final class InstanceHolder {
    private static final AutoLoginUseCase_Factory INSTANCE = new AutoLoginUseCase_Factory();
  }
}
