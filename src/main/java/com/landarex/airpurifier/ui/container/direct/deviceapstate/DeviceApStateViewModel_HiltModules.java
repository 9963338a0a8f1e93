/*
 * Registers DeviceApStateViewModel with Hilt's view model lookup using two Dagger modules.
 * KeyModule adds the fully qualified class name to the key set. BindsModule binds the view model
 * into the ViewModel map under the same string, so lookup by that name builds it from the graph.
 */
package com.landarex.airpurifier.ui.container.direct.deviceapstate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceApStateViewModel_HiltModules {
  private DeviceApStateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to stay identical to the StringKey on binds below, since the set entry and the map key
      // are compared as strings.
      return "com.landarex.airpurifier.ui.container.direct.deviceapstate.DeviceApStateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.container.direct.deviceapstate.DeviceApStateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DeviceApStateViewModel vm);
  }
}
