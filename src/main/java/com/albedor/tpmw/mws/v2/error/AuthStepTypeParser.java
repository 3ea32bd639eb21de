/*
 * Translates the step-type string from a v2 error response into an AuthStepType.
 * ErrorResponseHandler calls it for both the main next step and the alternative next step. Two
 * wire names share one type, and any name it does not recognise fails with a parsing CoreException
 * instead of falling back to a default.
 */
package com.albedor.tpmw.mws.v2.error;

import com.albedor.tpmw.authentication.flow.AuthStep.AuthStepType;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Parses authentication step types only for errors in v2 MWS API.
 */
class AuthStepTypeParser {

  AuthStepType parseAuthStepType(String type) throws CoreException {
    // A null type would make the string switch throw NullPointerException instead of the parsing
    // error, so callers pass only non-null names.
    switch (type) {
      // Both "CREDENTIALS" and "SECRETS" map to CREDENTIAL_AUTH, so the type alone cannot tell
      // which wire name arrived.
      case "CREDENTIALS":
      case "SECRETS":
        return AuthStepType.CREDENTIAL_AUTH;

      case "OTP":
        return AuthStepType.OTP_AUTH;

      case "CUSTOM":
        return AuthStepType.CUSTOM_AUTH;

      case "PUSH":
        return AuthStepType.PUSH_NOTIFICATION_AUTH;

      case "SELECTION":
        return AuthStepType.SELECTION_AUTH;

      case "DOC_SIGN":
        return AuthStepType.DOCUMENT_SIGNING_AUTH;

      case "BIO_AUTH":
        return AuthStepType.BIO_AUTH;

      case "BIO_ENROLL":
        return AuthStepType.BIO_ENROLL;

      case "DEVICE_AUTH":
        return AuthStepType.DEVICE_AUTH;

      case "DEVICE_ENROLL":
        return AuthStepType.DEVICE_ENROLL;

      case "LOCKSCREEN_AUTH":
        return AuthStepType.LOCKSCREEN_AUTH;

      case "LOCKSCREEN_ENROLL":
        return AuthStepType.LOCKSCREEN_ENROLL;

      case "OIDC":
        return AuthStepType.OIDC_AUTH;

      case "IDENTIFIERS":
        return AuthStepType.IDENTIFIER_AUTH;

      default:
        throw CoreException.forError(CoreErrors.parsingError())
            .withMessage("Cannot parse {} from error response v2.", type)
            .build();
    }
  }

}
