/*
 * Reads and sets whether 3-DS registration has been completed.
 */
package com.albedor.scd.app.data.preferences;

public interface ThreeDsRegistrationStore {

  boolean isThreeDsRegistrationDone();

  void setThreeDsRegistrationDone(boolean ret);

}
