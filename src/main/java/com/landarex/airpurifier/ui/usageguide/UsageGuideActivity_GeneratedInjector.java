/*
 * Declares the single method through which a UsageGuideActivity instance receives its injected
 * dependencies.
 */
package com.landarex.airpurifier.ui.usageguide;

public interface UsageGuideActivity_GeneratedInjector {
  void injectUsageGuideActivity(UsageGuideActivity usageGuideActivity);
}
