package com.albedor.scd.app.services.selfservices.pin.pinmailer;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * PIN mailer operations keyed by card ID; each call throws CoreException when the request fails.
 */
public interface PinMailerApi {

  /**
   * Submits a PIN mailer request for the given card ID.
   */
  Response$PinMailerSubmitResponseBody submit(String cardId) throws CoreException;

  /**
   * Fetches the PIN mailer information for the given card ID.
   */
  Response$PinMailerInfoResponseBody fetchInfo(String cardId) throws CoreException;
}
