/*
 * Builds AuthorizationInterceptor objects from three providers: a context, a blocking auth use
 * case and an auto-login use case. The constructor only stores the providers. Each call to get()
 * resolves all three again and passes the results to newInstance(), which calls the interceptor's
 * constructor. create() is a static route to the same constructor, so callers can build a factory
 * without calling new.
 */
package com.landarex.airpurifier.api.retrofit;

import android.content.Context;

import com.landarex.airpurifier.usecase.AuthUseCaseBlocking;
import com.landarex.airpurifier.usecase.AutoLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCaseBlocking> authUseCaseBlockingProvider;

  private final Provider<AutoLoginUseCase> autoLoginUseCaseProvider;

  public AuthorizationInterceptor_Factory(Provider<Context> contextProvider,
      Provider<AuthUseCaseBlocking> authUseCaseBlockingProvider,
      Provider<AutoLoginUseCase> autoLoginUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.authUseCaseBlockingProvider = authUseCaseBlockingProvider;
    this.autoLoginUseCaseProvider = autoLoginUseCaseProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // The providers are read in the order of the constructor's parameters, and each is read once
    // per call. Whether repeated calls share dependency objects depends on what each provider
    // returns.
    return newInstance(contextProvider.get(), authUseCaseBlockingProvider.get(), autoLoginUseCaseProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<AuthUseCaseBlocking> authUseCaseBlockingProvider,
      Provider<AutoLoginUseCase> autoLoginUseCaseProvider) {
    return new AuthorizationInterceptor_Factory(contextProvider, authUseCaseBlockingProvider, autoLoginUseCaseProvider);
  }

  /**
   * This path bypasses the providers entirely, so it can be used when the three dependencies are
   * already at hand.
   */
  public static AuthorizationInterceptor newInstance(Context context,
      AuthUseCaseBlocking authUseCaseBlocking, AutoLoginUseCase autoLoginUseCase) {
    return new AuthorizationInterceptor(context, authUseCaseBlocking, autoLoginUseCase);
  }
}
