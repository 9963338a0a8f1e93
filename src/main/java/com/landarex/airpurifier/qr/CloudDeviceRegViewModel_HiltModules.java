/*
 * Registers CloudDeviceRegViewModel by its fully qualified class name: BindsModule puts the view
 * model into a string-keyed ViewModel map, and KeyModule adds the same name to a key set. The two
 * strings must match exactly, or the view model appears in one collection but not the other.
 */
package com.landarex.airpurifier.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CloudDeviceRegViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private CloudDeviceRegViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.qr.CloudDeviceRegViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CloudDeviceRegViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.landarex.airpurifier.qr.CloudDeviceRegViewModel";
    }
  }
}
