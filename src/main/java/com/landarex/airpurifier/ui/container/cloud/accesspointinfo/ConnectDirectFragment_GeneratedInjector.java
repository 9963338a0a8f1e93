package com.landarex.airpurifier.ui.container.cloud.accesspointinfo;

/**
 * Declares the method Hilt uses to inject dependencies into a ConnectDirectFragment.
 */
public interface ConnectDirectFragment_GeneratedInjector {
  void injectConnectDirectFragment(ConnectDirectFragment connectDirectFragment);
}
