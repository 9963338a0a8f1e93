/*
 * Registers RaiseComplaintViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a map keyed by its fully qualified class name. KeyModule
 * adds that same name to a key set.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RaiseComplaintViewModel_HiltModules {
  private RaiseComplaintViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string that KeyModule.provide returns, so that the map entry
     * and the key set entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.container.cloud.raisecomplaint.RaiseComplaintViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RaiseComplaintViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.landarex.airpurifier.ui.container.cloud.raisecomplaint.RaiseComplaintViewModel";
    }
  }
}
