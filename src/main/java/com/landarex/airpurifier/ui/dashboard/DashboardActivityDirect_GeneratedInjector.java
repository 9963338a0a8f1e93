/*
 * Declares the one method through which a Hilt component injects dependencies into a
 * DashboardActivityDirect.
 */
package com.landarex.airpurifier.ui.dashboard;

public interface DashboardActivityDirect_GeneratedInjector {
  void injectDashboardActivityDirect(DashboardActivityDirect dashboardActivityDirect);
}
