/*
 * Supplies ApiRepoImpl objects to Dagger. The factory holds two providers, and each get() pulls
 * one ApiDataSource and one ApiService from them and passes both to the constructor in that order.
 * The static create() turns providers into a factory, while newInstance() builds the repository
 * from objects already in hand and never touches a provider.
 */
package com.landarex.airpurifier.repository.impl;

import com.landarex.airpurifier.api.ApiService;
import com.landarex.airpurifier.api.datasource.ApiDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepoImpl_Factory implements Factory<ApiRepoImpl> {
  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ApiRepoImpl_Factory(Provider<ApiDataSource> apiDataSourceProvider,
      Provider<ApiService> apiServiceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiRepoImpl get() {
    // The providers are asked here at call time, not when the factory is built, so each get()
    // receives whatever instances the bindings supply at that moment.
    return newInstance(apiDataSourceProvider.get(), apiServiceProvider.get());
  }

  public static ApiRepoImpl_Factory create(Provider<ApiDataSource> apiDataSourceProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ApiRepoImpl_Factory(apiDataSourceProvider, apiServiceProvider);
  }

  public static ApiRepoImpl newInstance(ApiDataSource apiDataSource, ApiService apiService) {
    return new ApiRepoImpl(apiDataSource, apiService);
  }
}
