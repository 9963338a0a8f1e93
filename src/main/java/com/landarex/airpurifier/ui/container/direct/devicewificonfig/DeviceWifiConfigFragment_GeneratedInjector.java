/*
 * Declares the one method through which a Hilt component injects dependencies into a
 * DeviceWifiConfigFragment.
 */
package com.landarex.airpurifier.ui.container.direct.devicewificonfig;

public interface DeviceWifiConfigFragment_GeneratedInjector {
  void injectDeviceWifiConfigFragment(DeviceWifiConfigFragment deviceWifiConfigFragment);
}
