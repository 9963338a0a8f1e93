/*
 * Declares the method that Hilt calls to inject dependencies into a ContainerActivity.
 */
package com.landarex.airpurifier.ui.container;

public interface ContainerActivity_GeneratedInjector {
  void injectContainerActivity(ContainerActivity containerActivity);
}
