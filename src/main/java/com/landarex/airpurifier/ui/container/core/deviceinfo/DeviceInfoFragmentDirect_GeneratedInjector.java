/*
 * Declares the hook through which the injection component fills DeviceInfoFragmentDirect's
 * injected members.
 */
package com.landarex.airpurifier.ui.container.core.deviceinfo;

public interface DeviceInfoFragmentDirect_GeneratedInjector {
  void injectDeviceInfoFragmentDirect(DeviceInfoFragmentDirect deviceInfoFragmentDirect);
}
