package com.landarex.airpurifier.ui.container.cloud.accesspointinfo;

/**
 * Declares the method Hilt uses to inject dependencies into a SwitchToDirectFragment.
 */
public interface SwitchToDirectFragment_GeneratedInjector {
  void injectSwitchToDirectFragment(SwitchToDirectFragment switchToDirectFragment);
}
