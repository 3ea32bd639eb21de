/*
 * Keeps simple app flags in SharedPreferences and exposes them through several narrow store
 * interfaces. The welcome and SSO flags count as set when their key exists, while the 3-DS flag is
 * read as a boolean. isUpdateRequired compares the stored app version with the built-in current
 * one, and saves the current one as a side effect.
 */
package com.albedor.scd.app.data.preferences;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.albedor.tpmw.core.reset.Clearable;

public final class AppPreferences implements AppUpdateChecker, ThreeDsRegistrationStore, Clearable, WelcomeStore, SsoStateStore {

  /**
   * Static, so every instance shares whichever SharedPreferences the most recent create call
   * passed in.
   */
  private static SharedPreferences preferences;
  private final String THREE_DS_REGISTRATION_DONE = "threeDsRegistrationDone";
  private final String SSO_SUCCESSFUL = "ssoSuccessful";

  private final String WELCOME_ALREADY_SHOWN = "welcomeAlreadyShown";
  private final String APP_VERSION = "appVersion";

  private AppPreferences(SharedPreferences defaultPreferences) {
    preferences = defaultPreferences;
  }

  public static AppPreferences create(SharedPreferences defaultPreferences) {
    return new AppPreferences(defaultPreferences);
  }

  private void saveAppVersion() {
    preferences.edit().putString(APP_VERSION, "2.8.15").apply();
  }

  @Override
  public boolean hasWelcomeBeenShown() {
    return preferences.contains(WELCOME_ALREADY_SHOWN);
  }

  @Override
  public void markWelcomeShown() {
    preferences.edit().putBoolean(WELCOME_ALREADY_SHOWN, true).apply();
  }

  @SuppressLint("ApplySharedPref")
  @Override
  public void clear() {
    // commit writes synchronously, so the next read sees the cleared state; it also removes the
    // stored version, so the next isUpdateRequired returns true.
    preferences.edit().clear().commit();
  }

  @Override
  public boolean isThreeDsRegistrationDone() {
    return preferences.getBoolean(THREE_DS_REGISTRATION_DONE, false);
  }

  @Override
  public void markSsoSuccessful() {
    preferences.edit().putBoolean(SSO_SUCCESSFUL, true).apply();
  }

  @Override
  public void clearSsoSuccessful() {
    preferences.edit().remove(SSO_SUCCESSFUL).apply();
  }

  @Override
  public void setThreeDsRegistrationDone(boolean ret) {
    preferences.edit().putBoolean(THREE_DS_REGISTRATION_DONE, ret).apply();
  }

  @Override
  public boolean isSsoSuccessful() {
    // True while the key exists; clearSsoSuccessful removes the key rather than storing false.
    return preferences.contains(SSO_SUCCESSFUL);
  }

  @Override
  public boolean isUpdateRequired() {
    String previousVersion = preferences.getString(APP_VERSION, null);
    // The current version is stored before the comparison, so only the first call after an upgrade
    // can report true; later calls compare 2.8.15 with itself.
    saveAppVersion();
    if (previousVersion == null) {
      return true;
    }
    // Only major and minor are compared, so the stored value needs at least two numeric
    // dot-separated parts; for example 2.7.3 returns true (7 < 8), while 2.8.1 returns false.
    String[] previousSplit = previousVersion.split("\\.");
    String[] currentSplit = "2.8.15".split("\\.");
    int previousMajor = Integer.parseInt(previousSplit[0]);
    int currentMajor = Integer.parseInt(currentSplit[0]);
    int previousMinor = Integer.parseInt(previousSplit[1]);
    int currentMinor = Integer.parseInt(currentSplit[1]);
    //major
    if (previousMajor < currentMajor) {
      return true;
    }
    //minor
    if (previousMinor < currentMinor) {
      return true;
    }
    return false;
  }
}
