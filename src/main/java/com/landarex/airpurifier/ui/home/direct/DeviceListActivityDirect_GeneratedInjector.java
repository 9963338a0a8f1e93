/*
 * Declares the one method through which a Hilt component injects a DeviceListActivityDirect.
 */
package com.landarex.airpurifier.ui.home.direct;

public interface DeviceListActivityDirect_GeneratedInjector {
  void injectDeviceListActivityDirect(DeviceListActivityDirect deviceListActivityDirect);
}
