/*
 * Tracks whether the welcome screen was shown, and can be cleared.
 */
package com.albedor.scd.app.data.preferences;

import com.albedor.tpmw.core.reset.Clearable;

public interface WelcomeStore extends Clearable {

  boolean hasWelcomeBeenShown();
  void markWelcomeShown();

}
