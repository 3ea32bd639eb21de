package com.albedor.tpmw.threeds.auth.sdk.card;

import android.os.Handler;

import app.auth.AuthSdkImpl;
import app.auth.ErrorCode;
import app.auth.sdk.Service;
import app.auth.Signup;
import app.auth.sdk.callback.RegisterCallback;
import app.auth.sdk.listener.RegisterListener;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.futures.FutureUtils;
import com.albedor.tpmw.threeds.auth.sdk.error.ThreeDsError;
import com.albedor.tpmw.threeds.auth.sdk.error.input.TextInput;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

/** Simple implementation of the {@link TextInput} for the card registration. */
public class CardRegistrar implements TextInput {

    private final TransaktConnector sdk;

    /**
     * Simple constructor.
     *
     * @param sdk a transakt connector instance.
     */
    public CardRegistrar(TransaktConnector sdk) {
        this.sdk = sdk;
    }

    /**
     * Completes the future on the registration event or after 5 seconds, whichever comes first.
     * The timeout completes normally, not with an error.
     */
    private void awaitCompletion(SettableFuture<Void> futureComplete) {
        // A no-argument Handler binds to the calling thread's Looper, so the thread delivering
        // onSuccess needs one.
        final Handler handler = new Handler();
        final Runnable callback = () -> futureComplete.set(null);
        handler.postDelayed(callback, 5_000); // 5 seconds

        // The listener stays set after completion; later events call set again, which a completed
        // SettableFuture ignores.
        AuthSdkImpl.setRegisterListener(new RegisterListener() {
            @Override
            public void onRegistered(Service service) {
                // Don't call the callback (i.e. complete the future) later than needed...
                handler.removeCallbacks(callback);
                // ...and just complete the future directly here.
                futureComplete.set(null);
            }

            @Override
            public void onRegistering(Service service) {
                // intentionally blank
            }
        });
    }

    @Override
    public Optional<String> getValue() {
        // Returns the name only when the session's service is registered, otherwise absent.
        Service service = sdk.getSessionIfConnected();
        if (service.isRegistered()) {
            String result = service.getName();
            if (result != null) {
                return Optional.of(result);
            }
            // A registered service without a name yields an empty name.
            return Optional.of("");
        }
        return Optional.absent();
    }

    @Override
    public void setValue(String value) throws CoreException {
        SettableFuture<Void> futureEnrol = SettableFuture.create();
        Signup signup = new Signup();
        signup.setSignupCode(value);

        // FutureUtils.get at the end waits on this future, so these callbacks decide when setValue
        // returns or fails.
        sdk.getSession().authenticate(signup, new RegisterCallback() {
            @Override
            public void onError(Service service, ErrorCode errorCode) {
                // The failure message includes the submitted code value.
                futureEnrol.setException(
                        CoreException
                                .forError(ThreeDsError.createFromInternal(errorCode))
                                .withMessage("Failure while registering a card with code: {}", value)
                                .build()
                );
            }

            @Override
            public void onSuccess(Service service) {
                // Not yet registered: wait for the registration event or the delay to pass.
                if (!service.isRegistered()) {
                    awaitCompletion(futureEnrol);
                } else {
                    futureEnrol.set(null);
                }
            }
        });

        FutureUtils.get(futureEnrol);
    }
}
