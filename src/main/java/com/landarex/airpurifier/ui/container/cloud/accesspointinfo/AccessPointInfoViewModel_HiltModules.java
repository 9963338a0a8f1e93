/*
 * Registers AccessPointInfoViewModel with Hilt's view model lookup. BindsModule maps the view
 * model into the ViewModel map under its fully qualified class name, and KeyModule contributes
 * that same name to the key set. Both strings must stay identical for the entry to be found.
 */
package com.landarex.airpurifier.ui.container.cloud.accesspointinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccessPointInfoViewModel_HiltModules {
  private AccessPointInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.container.cloud.accesspointinfo.AccessPointInfoViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AccessPointInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the @StringKey on binds() above, character for character.
      return "com.landarex.airpurifier.ui.container.cloud.accesspointinfo.AccessPointInfoViewModel";
    }
  }
}
