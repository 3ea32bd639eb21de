package com.albedor.tpmw.authentication.service;

import com.albedor.tpmw.core.signing.EncryptionKeyProvider;
import com.albedor.tpmw.core.signing.JweEncryptor;

/**
 * What the credentials are encrypted with before they go to the server: the JWE encryptor and the
 * provider of the server's public key.
 */
public class LoginServiceConfig {

    private final JweEncryptor encryptor;
    private final EncryptionKeyProvider keyProvider;

    public LoginServiceConfig(JweEncryptor encryptor, EncryptionKeyProvider keyProvider) {
        this.encryptor = encryptor;
        this.keyProvider = keyProvider;
    }

    public JweEncryptor getEncryptor() {
        return encryptor;
    }

    public EncryptionKeyProvider getKeyProvider() {
        return keyProvider;
    }
}
