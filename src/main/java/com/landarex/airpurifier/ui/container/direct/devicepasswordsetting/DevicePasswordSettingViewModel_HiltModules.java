/*
 * Registers DevicePasswordSettingViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule puts the view model into a map keyed by its fully qualified class name.
 * KeyModule adds that same name to a key set.
 */
package com.landarex.airpurifier.ui.container.direct.devicepasswordsetting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DevicePasswordSettingViewModel_HiltModules {
  private DevicePasswordSettingViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.container.direct.devicepasswordsetting.DevicePasswordSettingViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DevicePasswordSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule character for character, or the view model cannot
      // be looked up.
      return "com.landarex.airpurifier.ui.container.direct.devicepasswordsetting.DevicePasswordSettingViewModel";
    }
  }
}
