/*
 * Declares a single call that switches notification settings on or off for one account and returns
 * nothing.
 */
package com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings;

import com.albedor.tpmw.core.errors.CoreException;

public interface UpdateNotificationSettingsApi {
  public abstract void updateNotificationSettings(@org.jetbrains.annotations.NotNull()
  java.lang.String accountId, boolean enabled) throws CoreException;
}
