/*
 * Declares the one method through which a Hilt component injects a LoginActivity.
 */
package com.landarex.airpurifier.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
