/*
 * Declares the one method through which a Hilt component injects a SplashActivity.
 */
package com.landarex.airpurifier.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
