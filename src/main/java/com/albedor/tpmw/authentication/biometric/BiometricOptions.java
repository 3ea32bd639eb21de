package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.core.signing.SigningParams;

/**
 * Supplies the signing params to use for a given biometric challenge string.
 */
public interface BiometricOptions {
    SigningParams get(String challenge);
}
