package com.albedor.scd.app.services.loyaltypay.network.updateservicesettings;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * This API is used to implement the update service settings local update API service
 */
public interface UpdateServiceSettingsApi {

  /**
   * Invokes a custom service to update the loyalty settings.
   *
   * @param issuingAccountId account id to which a service update is meant
   * @param serviceEnabled if loyalty offer is enabled
   * @throws CoreException if something went wrong
   */
  void updateServiceSettings(
      String issuingAccountId,
      boolean serviceEnabled)
      throws CoreException;
}
