/*
 * Supplies the signing parameters used to build the signing input for a given device challenge.
 */
package com.albedor.tpmw.authentication.device;

import com.albedor.tpmw.core.signing.SigningParams;

public interface DeviceKeyProvider {
    SigningParams get(String challenge);
}
