/*
 * Supplies ApiService instances by taking an OkHttpClient from its provider and passing it to
 * NetworkModule's provideApiService. create wraps the provider, and the static provideApiService
 * can be called directly with a client.
 */
package com.landarex.airpurifier.di;

import com.landarex.airpurifier.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiService get() {
    // A client is requested from the provider on every get; this class caches no ApiService.
    return provideApiService(httpClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideApiServiceFactory(httpClientProvider);
  }

  public static ApiService provideApiService(OkHttpClient httpClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(httpClient));
  }
}
