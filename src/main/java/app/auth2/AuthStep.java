package app.auth2;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

/**
 * The client identity step: an auth request that asks for a credential is answered only after a
 * certificate was issued for that credential (CertificateProvisioner.provisionWithPayload). Once
 * one was issued, the step is complete; the flag is kept in the preferences.
 */
final class AuthStep {
    private static final String COMPLETE = "client_identity_complete";
    private final SharedPreferences preferences;
    private volatile boolean complete;

    AuthStep(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Reads whether the step was completed before.
     */
    void a() {
        complete = preferences.getBoolean(COMPLETE, false);
    }

    boolean isComplete() {
        return complete;
    }

    /**
     * Runs the certificate request on its own thread, then hands the answer to the state machine;
     * a failed request answers with AUTH_INVALID.
     */
    void execute(final AuthRequest request, final AuthAnswerCallback callback, final AuthStateMachine stateMachine,
                 final CertificateProvisioner provisioner) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CredentialRequest credential = request.credentials;
                try {
                    provisioner.provisionWithPayload(credential.authId.getBytes(StandardCharsets.UTF_8),
                            credential.data.getBytes(StandardCharsets.UTF_8));
                    complete = true;
                    preferences.edit().putBoolean(COMPLETE, true).apply();
                    stateMachine.handle(new AuthStateMachine.AnswerEvent(request, callback));
                } catch (Exception e) {
                    SdkLog.log(5, "client identity: " + e.getMessage());
                    stateMachine.handle(new AuthStateMachine.AnswerEvent(request, callback, ErrorCode.AUTH_INVALID));
                }
            }
        }, "ClientIdentity").start();
    }
}
