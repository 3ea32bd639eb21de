/*
 * Builds a GMS verify-apps checker from the context, plus a SafetyNet harmful-apps check that is
 * given that checker. Both are exposed through getters with aliases.
 */
package com.albedor.tpmw.core.component;

import android.content.Context;

import com.albedor.tpmw.core.safetynet.GmsVerifier;
import com.albedor.tpmw.core.safetynet.HarmfulAppsCheck;
import com.albedor.tpmw.core.safetynet.SafetyNetAppsCheck;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;

public class StorageComponents {
  /**
   * Holds the checker from GmsVerifier.create; three getters return it.
   */
  private final VerifyAppsChecker encryptedPrefs;
  private final HarmfulAppsCheck storage;

  StorageComponents(Context context) {
    encryptedPrefs = GmsVerifier.create(context);
    // Depends on the VerifyAppsChecker stored in encryptedPrefs, so the two assignments must stay
    // in this order.
    storage = SafetyNetAppsCheck.create(context, encryptedPrefs);
  }

  public VerifyAppsChecker getEncryptedPrefs() {
    return encryptedPrefs;
  }

  /**
   * Same as {@link #getEncryptedPrefs()}.
   */
  public VerifyAppsChecker getVerifyAppsChecker() {
    return encryptedPrefs;
  }

  /**
   * Same as {@link #getEncryptedPrefs()}.
   */
  public VerifyAppsChecker verifyAppsChecker() {
    return encryptedPrefs;
  }

  public HarmfulAppsCheck getStorage() {
    return storage;
  }

  /**
   * Same as {@link #getStorage()}.
   */
  public HarmfulAppsCheck getHarmfulAppsCheck() {
    return storage;
  }
}
