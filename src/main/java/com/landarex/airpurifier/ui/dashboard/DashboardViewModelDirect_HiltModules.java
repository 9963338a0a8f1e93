/*
 * Registers DashboardViewModelDirect with Hilt's view model lookup through two Dagger modules.
 * BindsModule maps the view model under its fully qualified class name. KeyModule adds the same
 * name to a key set.
 */
package com.landarex.airpurifier.ui.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardViewModelDirect_HiltModules {
  private DashboardViewModelDirect_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.dashboard.DashboardViewModelDirect")
    @HiltViewModelMap
    public abstract ViewModel binds(DashboardViewModelDirect vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule exactly, or the view model is not found.
      return "com.landarex.airpurifier.ui.dashboard.DashboardViewModelDirect";
    }
  }
}
