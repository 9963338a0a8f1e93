/*
 * Registers ForgotUserViewModel with Hilt's view model lookup in two parts. BindsModule maps the
 * view model's fully qualified name to the instance, typed as ViewModel. KeyModule adds the same
 * name to the key set. The two strings must stay identical, or the key set would name an entry the
 * map lacks.
 */
package com.landarex.airpurifier.ui.forgotuser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotUserViewModel_HiltModules {
  /**
   * The private constructor stops this holder from being instantiated.
   */
  private ForgotUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.landarex.airpurifier.ui.forgotuser.ForgotUserViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ForgotUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds above exactly.
      return "com.landarex.airpurifier.ui.forgotuser.ForgotUserViewModel";
    }
  }
}
