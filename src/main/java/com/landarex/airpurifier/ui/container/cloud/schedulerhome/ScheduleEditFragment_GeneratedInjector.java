/*
 * Declares the hook through which the injection component fills ScheduleEditFragment's injected
 * members.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome;

public interface ScheduleEditFragment_GeneratedInjector {
  void injectScheduleEditFragment(ScheduleEditFragment scheduleEditFragment);
}
