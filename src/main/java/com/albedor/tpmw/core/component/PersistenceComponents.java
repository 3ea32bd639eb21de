/*
 * Builds the HMS availability check from the context and device info provider, then a Safety
 * Detect malicious-apps scanner that takes that availability check. Each is returned through a
 * getter and an alias.
 */
package com.albedor.tpmw.core.component;

import android.content.Context;

import com.albedor.tpmw.core.device.DeviceInfoProvider;
import com.albedor.tpmw.core.hms.HmsAvailability;
import com.albedor.tpmw.core.hms.HmsAvailabilityChecker;
import com.albedor.tpmw.core.hms.MaliciousAppsScanner;
import com.albedor.tpmw.core.hms.SafetyDetectScanner;

public class PersistenceComponents {
  private final HmsAvailability sharedPrefs;
  private final MaliciousAppsScanner prefs;

  PersistenceComponents(Context context, DeviceInfoProvider deviceInfoProvider) {
    // Must be assigned before the scanner, which is built from it.
    sharedPrefs = HmsAvailabilityChecker.create(context, deviceInfoProvider);
    prefs = SafetyDetectScanner.create(sharedPrefs, context);
  }

  public HmsAvailability getSharedPrefs() {
    return sharedPrefs;
  }

  /**
   * Same as {@link #getSharedPrefs()}.
   */
  public HmsAvailability hmsAvailability() {
    return sharedPrefs;
  }

  public MaliciousAppsScanner getPrefs() {
    return prefs;
  }

  /**
   * Same as {@link #getPrefs()}.
   */
  public MaliciousAppsScanner getMaliciousAppsScanner() {
    return prefs;
  }
}
