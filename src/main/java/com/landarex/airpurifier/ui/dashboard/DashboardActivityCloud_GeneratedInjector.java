/*
 * Declares the one method through which a Hilt component injects dependencies into a
 * DashboardActivityCloud.
 */
package com.landarex.airpurifier.ui.dashboard;

public interface DashboardActivityCloud_GeneratedInjector {
  void injectDashboardActivityCloud(DashboardActivityCloud dashboardActivityCloud);
}
