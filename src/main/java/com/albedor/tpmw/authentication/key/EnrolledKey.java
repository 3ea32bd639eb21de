package com.albedor.tpmw.authentication.key;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.EnrollPublicKeyRequestV2;

import org.slf4j.LoggerFactory;

import java.util.UUID;

import app.util.TextCodec;

/**
 * A signing key enrolled at the server; a failed enrollment removes the key again.
 */
public abstract class EnrolledKey {

    private final EnrollPublicKeyRequestV2 request;
    protected final SigningKeyManager keyManager;
    private final AuthStepHandler authenticator;
    private final String enrollUseCase;
    private final String keyName;

    /**
     * @param enrollUseCase the use case of the enrollment flow
     * @param keyName       what the key is called in the log
     */
    protected EnrolledKey(EnrollPublicKeyRequestV2 request, SigningKeyManager keyManager,
                          AuthStepHandler authenticator, String enrollUseCase, String keyName) {
        this.request = request;
        this.keyManager = keyManager;
        this.authenticator = authenticator;
        this.enrollUseCase = enrollUseCase;
        this.keyName = keyName;
    }

    /**
     * @return whether the key of the manager exists and is usable; false where the key store fails
     */
    public static boolean isUsable(SigningKeyManager keyManager) {
        // isKeyAvailable alone is also true when no key was created.
        try {
            return keyManager.findPublicKey().isPresent() && keyManager.isKeyAvailable();
        } catch (CoreException e) {
            return false;
        }
    }

    /**
     * @return whether the key exists and is usable
     */
    public boolean hasKey() {
        return isUsable(keyManager);
    }

    /**
     * Creates the key and enrolls its public part at the server.
     */
    public void enrollKey() throws CoreException {
        try {
            String encodedPublicKey = TextCodec.encode(keyManager.getPublicKey().getEncoded());
            AuthStepResult result = request.execute(encodedPublicKey,
                    AuthFlowId.create(UUID.randomUUID().toString(), enrollUseCase));
            // The server may ask to confirm the enrollment with a further step.
            if (result.getNextStep().isPresent()) {
                authenticator.handle(result.getNextStep().get());
            }
        } catch (CoreException e) {
            keyManager.clear();
            throw e;
        }
    }

    /**
     * Removes the key.
     */
    public void unenrollKey() {
        try {
            keyManager.clear();
        } catch (CoreException e) {
            LoggerFactory.getLogger(getClass()).warn("Could not remove the " + keyName + " key.", e);
        }
    }
}
