/*
 * Registers DeviceListViewModelDirect with Hilt's view-model lookup. BindsModule puts the view
 * model into a map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * key set.
 */
package com.landarex.airpurifier.ui.home.direct;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceListViewModelDirect_HiltModules {
  private DeviceListViewModelDirect_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.home.direct.DeviceListViewModelDirect")
    @HiltViewModelMap
    public abstract ViewModel binds(DeviceListViewModelDirect vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.landarex.airpurifier.ui.home.direct.DeviceListViewModelDirect";
    }
  }
}
