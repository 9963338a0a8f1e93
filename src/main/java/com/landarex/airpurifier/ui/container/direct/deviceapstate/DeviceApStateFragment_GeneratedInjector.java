package com.landarex.airpurifier.ui.container.direct.deviceapstate;

/**
 * Declares the method a component implements to inject a DeviceApStateFragment's dependencies.
 */
public interface DeviceApStateFragment_GeneratedInjector {
  void injectDeviceApStateFragment(DeviceApStateFragment deviceApStateFragment);
}
