/*
 * Declares the one method through which a Hilt component injects dependencies into a
 * DevicePasswordSettingFragment.
 */
package com.landarex.airpurifier.ui.container.direct.devicepasswordsetting;

public interface DevicePasswordSettingFragment_GeneratedInjector {
  void injectDevicePasswordSettingFragment(DevicePasswordSettingFragment devicePasswordSettingFragment);
}
