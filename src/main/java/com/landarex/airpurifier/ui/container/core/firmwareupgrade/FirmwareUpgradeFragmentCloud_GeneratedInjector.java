/*
 * Declares the method a component implements to inject a FirmwareUpgradeFragmentCloud's
 * dependencies.
 */
package com.landarex.airpurifier.ui.container.core.firmwareupgrade;

public interface FirmwareUpgradeFragmentCloud_GeneratedInjector {
  void injectFirmwareUpgradeFragmentCloud(FirmwareUpgradeFragmentCloud firmwareUpgradeFragmentCloud);
}
