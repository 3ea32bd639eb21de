/*
 * Reports whether the app version changed enough to require update handling.
 */
package com.albedor.scd.app.data.preferences;

public interface AppUpdateChecker {

  boolean isUpdateRequired();

}
