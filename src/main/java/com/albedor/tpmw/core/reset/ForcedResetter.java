package com.albedor.tpmw.core.reset;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Force app reset. This will clear all the user data of the app.
 */
class ForcedResetter {
  private final ActivityManager activityManager;

  ForcedResetter(ActivityManager activityManager) {
    this.activityManager = activityManager;
  }

  /** Create an instance of forced resetter. */
  static ForcedResetter create(Context context) {
    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    return new ForcedResetter(activityManager);
  }

  /** Clean up app data. Will throw {@link IllegalStateException} if it fails. */
  void reset() {
    // Returns false when the system refuses the request. On success the system wipes the app's
    // data and ends its process.
    final boolean success = activityManager.clearApplicationUserData();
    if (!success) {
      // The exception is unchecked, so it also escapes from the catch block in
      // AppResetManager.resetApp.
      throw new IllegalStateException("Cannot perform a forced app reset.");
    }
  }
}
