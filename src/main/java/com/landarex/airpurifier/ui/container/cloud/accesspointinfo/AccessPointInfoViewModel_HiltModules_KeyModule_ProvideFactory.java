/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>. get() and the static provide() both
 * return the view model's class-name key with a non-null check. create() hands out one shared
 * instance held in a lazily loaded holder class.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessPointInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccessPointInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() would fail this check instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(AccessPointInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccessPointInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccessPointInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
