/*
 * Declares one method that hands a DeviceListActivityCloud its injected dependencies.
 */
package com.landarex.airpurifier.ui.home.cloud;

public interface DeviceListActivityCloud_GeneratedInjector {
  void injectDeviceListActivityCloud(DeviceListActivityCloud activity);
}
