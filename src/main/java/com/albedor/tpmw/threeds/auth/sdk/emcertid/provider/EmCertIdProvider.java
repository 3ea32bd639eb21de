package com.albedor.tpmw.threeds.auth.sdk.emcertid.provider;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.EmCertId;

/**
 * Provides a value for emCertId.
 */
public interface EmCertIdProvider {

    /**
     * Gets the value of the ID.
     *
     * @return the value of the ID.
     * @throws CoreException thrown if retrieving the emCertId value fails.
     */
    EmCertId get() throws CoreException;

}
