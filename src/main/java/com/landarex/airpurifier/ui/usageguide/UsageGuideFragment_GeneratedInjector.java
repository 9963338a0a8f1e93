/*
 * Declares the single method through which a UsageGuideFragment instance receives its injected
 * dependencies.
 */
package com.landarex.airpurifier.ui.usageguide;

public interface UsageGuideFragment_GeneratedInjector {
  void injectUsageGuideFragment(UsageGuideFragment usageGuideFragment);
}
