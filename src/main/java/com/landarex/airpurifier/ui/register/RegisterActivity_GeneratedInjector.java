/*
 * Declares the one method through which a Hilt component injects a RegisterActivity.
 */
package com.landarex.airpurifier.ui.register;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
