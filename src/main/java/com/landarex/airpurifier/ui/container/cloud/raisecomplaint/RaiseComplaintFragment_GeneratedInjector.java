/*
 * Declares the hook through which the injection component fills RaiseComplaintFragment's injected
 * members.
 */
package com.landarex.airpurifier.ui.container.cloud.raisecomplaint;

public interface RaiseComplaintFragment_GeneratedInjector {
  void injectRaiseComplaintFragment(RaiseComplaintFragment raiseComplaintFragment);
}
