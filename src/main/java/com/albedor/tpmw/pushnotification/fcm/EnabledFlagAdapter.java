/*
 * Adapts a VerifyAppsChecker to the PushEnabledCheck interface, so the push SDK reads its enabled
 * state directly from that checker's isEnabled result.
 */
package com.albedor.tpmw.pushnotification.fcm;

import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;
import com.albedor.tpmw.pushnotification.sdk.sync.PushEnabledCheck;

class EnabledFlagAdapter implements PushEnabledCheck {

  private final VerifyAppsChecker settings;

  EnabledFlagAdapter(VerifyAppsChecker settings) {
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    return settings.isEnabled();
  }
}
