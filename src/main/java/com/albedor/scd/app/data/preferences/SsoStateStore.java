/*
 * Records, checks and clears whether single sign-on has succeeded.
 */
package com.albedor.scd.app.data.preferences;

public interface SsoStateStore {

  void clearSsoSuccessful();

  boolean isSsoSuccessful();

  void markSsoSuccessful();

}
