/*
 * Declares the one method through which a Hilt component injects a ProfileActivity.
 */
package com.landarex.airpurifier.ui.profile;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
