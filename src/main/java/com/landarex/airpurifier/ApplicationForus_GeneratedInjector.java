package com.landarex.airpurifier;

/**
 * Entry point that fills the injected fields of the application object.
 */
public interface ApplicationForus_GeneratedInjector {
  void injectApplicationForus(ApplicationForus applicationForus);
}
