/*
 * Registers this app instance with the back end on first need and reports whether a registration
 * exists. getOrCreateAppInstance returns the provided instance or registers a new one. When a
 * latest push configuration is available, it is sent with the registration and then marked as
 * synced. Registration is a challenge exchange: the start request sends the public key and
 * receives an id and a challenge, then the signed challenge goes out with the finish request. For
 * a fixed set of error codes the keys are cleared and registration is attempted once more.
 */
package com.albedor.tpmw.mws.v2;

import com.albedor.tpmw.core.appinstance.AppInstance;
import com.albedor.tpmw.core.appinstance.AppInstanceProvider;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.appinstance.AppInstanceStorage;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.pushsync.PushConfigSynchronizer;
import com.albedor.tpmw.mws.v2.registration.FinishRegistrationRequestV2;
import com.albedor.tpmw.mws.v2.registration.StartRegistrationRequestV2;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

import java.security.PublicKey;

public class AppInstanceManager {

    private final StartRegistrationRequestV2 startRequest;
    private final FinishRegistrationRequestV2 finishRequest;
    private final AppInstanceSigner keyStore;
    private final AppInstanceStorage appInstanceStore;
    private final AppInstanceProvider sessionStore;
    private final PushConfigSynchronizer pushConfigSync;

    public AppInstanceManager(StartRegistrationRequestV2 startRequest, FinishRegistrationRequestV2 finishRequest, AppInstanceSigner keyStore, AppInstanceStorage appInstanceStore, AppInstanceProvider sessionStore, PushConfigSynchronizer pushConfigSync) {
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.keyStore = keyStore;
        this.appInstanceStore = appInstanceStore;
        this.sessionStore = sessionStore;
        this.pushConfigSync = pushConfigSync;
    }

    private AppInstance registerWithRetry(PushConfig pushConfig) throws CoreException {
        try {
            return register(pushConfig);
        } catch (CoreException e) {
            if (isRetryableError(e)) {
                keyStore.clearKeys();
                return register(pushConfig);
            } else {
                throw e;
            }
        }
    }

    private AppInstance registerAndUpdate(PushConfig pushConfig) throws CoreException {
        final AppInstance result = registerWithRetry(pushConfig);
        // Marked as synced because the registration request already carried this push
        // configuration, so PushConfigSyncer skips sending it again. If registration throws,
        // nothing is marked.
        pushConfigSync.saveSynced(pushConfig);
        return result;
    }

    private boolean isRetryableError(CoreException e) {
        switch (e.getCode()) {
            case 7150:
            case 7151:
            case 7152:
            case 7153:
            case 7154:
                return true;
            default:
                return false;
        }
    }

    private AppInstance register(PushConfig pushConfig) throws CoreException {
        final PublicKey publicKey = keyStore.getPublicKey();

        final StartRegistrationRequestV2.ResponseBody response = startRequest.buildRegistration(publicKey, pushConfig).getBody();

        final TextValue id = TextValue.of(response.appInstanceId);
        final AppInstance appInstance = AppInstance.fromId(id);
        // stored before finishing; cleared again if the finish step fails
        appInstanceStore.store(appInstance);
        try {
            // Signing and the finish request share this try, so a failure in either removes the
            // instance stored above.
            final String signedChallenge = keyStore.sign(response.appInstanceChallenge);
            finishRequest.send(response.requestId, response.appInstanceId, signedChallenge);
            return appInstance;
        } catch (CoreException e) {
            appInstanceStore.clear();
            throw e;
        }
    }

    /**
     * Registration is judged only by whether the provider currently returns an instance.
     */
    public synchronized boolean isRegistered() {
        return sessionStore.getAppInstance() != null;
    }

    synchronized AppInstance getOrCreateAppInstance() throws CoreException {
        final AppInstance appInstance = sessionStore.getAppInstance();
        if (appInstance != null) {
            return appInstance;
        }

        final PushConfig pushConfig = pushConfigSync.getLatestConfig();

        // Without a push configuration, the instance is registered with null and nothing is
        // recorded as synced.
        if (pushConfig != null) {
            return registerAndUpdate(pushConfig);
        } else {
            return registerWithRetry(null);
        }
    }
}
