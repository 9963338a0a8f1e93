/*
 * Declares one method that hands a ForgotPassActivity its injected dependencies.
 */
package com.landarex.airpurifier.ui.forgotpassword;

public interface ForgotPassActivity_GeneratedInjector {
  void injectForgotPassActivity(ForgotPassActivity activity);
}
