/*
 * Declares one method that receives a CloudDeviceRegFragment for injection.
 */
package com.landarex.airpurifier.qr;

public interface CloudDeviceRegFragment_GeneratedInjector {
  void injectCloudDeviceRegFragment(CloudDeviceRegFragment cloudDeviceRegFragment);
}
