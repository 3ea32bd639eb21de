package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * The biometric key as the app access replacement uses it: enrolled at the server, or removed.
 */
public interface BiometricKeyStore {

    /**
     * @return whether the biometric key exists and is usable
     */
    boolean hasKey();

    /**
     * Creates the biometric key and enrolls its public part at the server.
     */
    void enrollKey() throws CoreException;

    /**
     * Removes the biometric key.
     */
    void unenrollKey();
}
