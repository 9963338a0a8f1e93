/*
 * Declares the method a component implements to inject a DeviceConnectivityFragment's
 * dependencies.
 */
package com.landarex.airpurifier.ui.container.direct.deviceconnectivity;

public interface DeviceConnectivityFragment_GeneratedInjector {
  void injectDeviceConnectivityFragment(DeviceConnectivityFragment deviceConnectivityFragment);
}
