/*
 * Declares one call that creates settings for a list of account IDs and returns the parsed
 * response.
 */
package com.albedor.scd.app.services.eventcenter.network2;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

public interface CreateSettingsApi {
  public abstract com.albedor.scd.app.services.eventcenter.network2.Response createSettings(@org.jetbrains.annotations.NotNull()
  List<java.lang.String> accountIds) throws CoreException;
}
