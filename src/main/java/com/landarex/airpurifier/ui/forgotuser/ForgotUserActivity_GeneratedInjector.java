/*
 * Declares one method that hands a ForgotUserActivity its injected dependencies.
 */
package com.landarex.airpurifier.ui.forgotuser;

public interface ForgotUserActivity_GeneratedInjector {
  void injectForgotUserActivity(ForgotUserActivity activity);
}
