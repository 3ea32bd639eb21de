/*
 * Rejects a string that StringBytes.isNullOrEmpty flags by throwing a CoreException that carries
 * the retry MwsError and the caller's message.
 */
package com.albedor.tpmw.mws;

import app.util.StringBytes;
import com.albedor.tpmw.core.errors.CoreException;

public final class MwsValidation {
  public static void validateNotBlank(String value, String message) throws CoreException {
    if (StringBytes.isNullOrEmpty(value)) {
      throw CoreException.forError(MwsError.createRetryError()).withMessage(message).build();
    }
  }
}
