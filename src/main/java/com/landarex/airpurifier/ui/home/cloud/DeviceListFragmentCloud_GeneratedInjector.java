/*
 * Declares one method that hands a DeviceListFragmentCloud its injected dependencies.
 */
package com.landarex.airpurifier.ui.home.cloud;

public interface DeviceListFragmentCloud_GeneratedInjector {
  void injectDeviceListFragmentCloud(DeviceListFragmentCloud fragment);
}
