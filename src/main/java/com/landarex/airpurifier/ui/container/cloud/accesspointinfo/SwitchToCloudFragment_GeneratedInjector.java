package com.landarex.airpurifier.ui.container.cloud.accesspointinfo;

/**
 * Declares the method Hilt uses to inject dependencies into a SwitchToCloudFragment.
 */
public interface SwitchToCloudFragment_GeneratedInjector {
  void injectSwitchToCloudFragment(SwitchToCloudFragment switchToCloudFragment);
}
