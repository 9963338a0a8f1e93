/*
 * Declares the one method through which a Hilt component injects a DeviceListFragmentDirect.
 */
package com.landarex.airpurifier.ui.home.direct;

public interface DeviceListFragmentDirect_GeneratedInjector {
  void injectDeviceListFragmentDirect(DeviceListFragmentDirect deviceListFragmentDirect);
}
