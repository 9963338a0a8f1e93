/*
 * Offers the CloudDeviceRegViewModel key string through one shared stateless factory. create
 * returns the holder's instance, and get and the static provide both forward to KeyModule.provide
 * with a null check.
 */
package com.landarex.airpurifier.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudDeviceRegViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CloudDeviceRegViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CloudDeviceRegViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating the instance until create first touches it, relying on JVM
   * class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final CloudDeviceRegViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudDeviceRegViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
