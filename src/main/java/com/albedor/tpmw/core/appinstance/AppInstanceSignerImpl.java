package com.albedor.tpmw.core.appinstance;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.Header;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.core.signing.SigningParams;

import java.security.PublicKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows signing of arbitrary strings with the app instance specific private key.
 * The implementation here makes use of {@link SigningKeyManager}.
 */
public class AppInstanceSignerImpl implements AppInstanceSigner {
    private final Logger logger = LoggerFactory.getLogger(AppInstanceSignerImpl.class);
    private final SigningKeyManager keyStore;

    /* default */ AppInstanceSignerImpl(SigningKeyManager keyStore) {
        this.keyStore = keyStore;
    }

    public static AppInstanceSigner create(SigningKeyManager signingKeyManager) {
        return new AppInstanceSignerImpl(signingKeyManager);
    }

    /**
     * @inheritDoc
     */
    @Override
    public PublicKey getPublicKey() throws CoreException {
        // Reuses a public key the key manager already has. Only when none is found is
        // getPublicKey() on the key manager called.
        Optional<PublicKey> key = keyStore.findPublicKey();
        if (!key.isPresent()) {
            return keyStore.getPublicKey();
        } else {
            return key.get();
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public String sign(String content) throws CoreException {
        // The content is wrapped in a Header and signed with empty signing parameters; the key
        // manager builds the returned string.
        return keyStore.buildSigningInput(Header.of(content), SigningParams.empty());
    }

    @Override
    public void clearKeys() {
        // Failures are logged and swallowed, so clearKeys() never throws, and callers cannot tell
        // whether the keys were removed.
        try {
            keyStore.clear();
        } catch (CoreException exception) {
            logger.error("Failed to clear app instance signing keys.", exception);
        }
    }
}
