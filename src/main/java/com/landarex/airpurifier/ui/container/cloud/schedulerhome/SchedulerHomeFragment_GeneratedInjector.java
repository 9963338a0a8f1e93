/*
 * Declares the hook through which the injection component fills SchedulerHomeFragment's injected
 * members.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome;

public interface SchedulerHomeFragment_GeneratedInjector {
  void injectSchedulerHomeFragment(SchedulerHomeFragment schedulerHomeFragment);
}
