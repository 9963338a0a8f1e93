/*
 * Builds the OkHttpClient from two dependencies, a Context and an AuthorizationInterceptor, both
 * pulled from providers on each get. The static provideHttpClient forwards them to NetworkModule's
 * provideHttpClient and rejects a null result; create just pairs the two providers in a new
 * factory.
 */
package com.landarex.airpurifier.di;

import android.content.Context;

import com.landarex.airpurifier.api.retrofit.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<Context> contextProvider,
      Provider<AuthorizationInterceptor> authInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read at call time, context first, so each get may receive new instances
    // from them.
    return provideHttpClient(contextProvider.get(), authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(Provider<Context> contextProvider,
      Provider<AuthorizationInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(contextProvider, authInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(Context context, AuthorizationInterceptor authInterceptor) {
    // NullPointerException is thrown here if the module returns no client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(context, authInterceptor));
  }
}
