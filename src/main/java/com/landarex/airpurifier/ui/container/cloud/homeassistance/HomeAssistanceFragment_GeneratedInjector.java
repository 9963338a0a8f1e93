/*
 * Declares the hook through which the injection component fills HomeAssistanceFragment's injected
 * members.
 */
package com.landarex.airpurifier.ui.container.cloud.homeassistance;

public interface HomeAssistanceFragment_GeneratedInjector {
  void injectHomeAssistanceFragment(HomeAssistanceFragment homeAssistanceFragment);
}
