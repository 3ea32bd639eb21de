package com.albedor.scd.app.services.selfservices.pin.showpin;

import com.albedor.tpmw.core.errors.CoreException;

import java.security.cert.X509Certificate;

/**
 * Implementations throw CoreException when the server call fails.
 */
public interface ShowPinApi {
  /**
   * Invokes the ShowPin API on the server.
   */
  Response$ShowPinResponseBody fetchPin(String cardId, X509Certificate certificate)
      throws CoreException;
}
