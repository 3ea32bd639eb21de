package com.albedor.tpmw.core.appinstance;

import com.albedor.tpmw.core.errors.CoreException;

import java.security.PublicKey;

/**
 * Allows signing of arbitrary strings with the app instance specific private key.
 */
public interface AppInstanceSigner {

    /**
     * Returns the public key that is associated with the instance key pair.
     *
     * @return public key
     * @throws CoreException if the key cannot be obtained
     */
    PublicKey getPublicKey() throws CoreException;

    /**
     * Creates a signed token by signing the provided content.
     * @param content to be signed
     * @return the serialized signed token
     * @throws CoreException if the signing fails
     */
    String sign(String content) throws CoreException;

    /**
     * Removes the app instance signing keys.
     */
    void clearKeys();

}
