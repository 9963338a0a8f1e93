/*
 * Declares the hook through which the injection component fills DeviceInfoFragmentCloud's injected
 * members.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo;

public interface DeviceInfoFragmentCloud_GeneratedInjector {
  void injectDeviceInfoFragmentCloud(DeviceInfoFragmentCloud deviceInfoFragmentCloud);
}
