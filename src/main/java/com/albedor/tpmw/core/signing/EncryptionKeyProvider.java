package com.albedor.tpmw.core.signing;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * A way to provide the encryption key used by the JWE to encrypt the content encryption key.
 */
public interface EncryptionKeyProvider {

    /**
     * Returns the encryption key to use for the encryption in {@link JweEncryptor#encrypt}.
     *
     * @return The encryption keys used to encrypt the content encryption key.
     * @throws CoreException If there is any problem with providing the key.
     */
    JweEncryptor.EncryptionKey get() throws CoreException;
}
