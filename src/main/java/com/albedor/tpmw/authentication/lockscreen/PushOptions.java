package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.core.signing.SigningParams;

/**
 * Supplies the signing params to use for a given lockscreen challenge string.
 */
public interface PushOptions {
    SigningParams get(String challenge);
}
