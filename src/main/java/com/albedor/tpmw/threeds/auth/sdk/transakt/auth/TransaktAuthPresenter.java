/*
 * Bridges SDK auth callbacks to challenge-view observers. An online or offline auth request is
 * mapped to DialogContent with a submit action bound to that request, stored as the pending
 * content, and announced to observers. getDialogContent hands that content out once and then
 * clears it. The submit actions run through the adapter: online sends the auth answer, and offline
 * returns an OTP inside the ChallengeResult.
 */
package com.albedor.tpmw.threeds.auth.sdk.transakt.auth;

import app.auth.AuthRequest;
import app.auth.Service;
import app.auth.listener.AuthListener;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeView;
import com.albedor.tpmw.threeds.auth.sdk.error.dialog.DialogContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Subject and observable which mediates between the sdk auth listener and observers.
 */
public final class TransaktAuthPresenter extends Subject<ChallengeView.ChallengeViewListener> implements ChallengeView, AuthListener {
    private final TransaktAuthSdkAdapter actions;
    /**
     * Pending dialog content; null means nothing is waiting, which isInputEnabled reports as
     * false.
     */
    private DialogContent result;

    public TransaktAuthPresenter(final TransaktAuthSdkAdapter transaktAuthActions) {
        super();
        this.actions = transaktAuthActions;
    }

    /**
     * Blocks until the adapter finishes. CoreException is rethrown unchecked because
     * Function0.invoke cannot declare it, so callers of submit still receive the original
     * CoreException.
     */
    private final ChallengeResponse.ChallengeResult processOffline(AuthRequest request) {
        try {
            String otp = actions.processOfflineAuth(request);
            return new ChallengeResponse.ChallengeResult(otp);
        } catch (CoreException e) {
            throw sneakyThrow(e);
        }
    }

    private final ChallengeResponse.ChallengeResult submitOnline(final AuthRequest request) {
        try {
            actions.submitOnlineAuth(request);
            // A successful online submit carries no OTP.
            return new ChallengeResponse.ChallengeResult();
        } catch (CoreException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean isInputEnabled() {
        return result != null;
    }

    @Override
    public DialogContent getDialogContent() {
        // Read-then-clear: a second call returns null until the next request arrives, and
        // isInputEnabled turns false.
        DialogContent it = result;
        this.result = null;
        return it;
    }

    @Override
    public void onOnlineAuthRequest(Service service, final AuthRequest request) {
        // A null request is ignored: no content is stored and no observer is notified.
        if (request != null) {
            // Captures the request and this presenter, so a button submit made later sends exactly
            // this request.
            final class OnlineAuthSupplier extends Lambda<ChallengeResponse.ChallengeResult>
                    implements Function0<ChallengeResponse.ChallengeResult> {
                OnlineAuthSupplier() {
                    super(0);
                }

                @Override
                public final ChallengeResponse.ChallengeResult invoke() {
                    return submitOnlineFor(TransaktAuthPresenter.this, request);
                }
            }

            this.result = TransaktAuthMapper.toSdkAuth(request, new OnlineAuthSupplier());
            // The content is stored before observers are notified, so an observer calling
            // getDialogContent in its callback gets it.
            this.notifyObservers(ChallengeView.ChallengeViewListener::onCancel);
        }
    }

    public static final ChallengeResponse.ChallengeResult submitOnlineFor(final TransaktAuthPresenter presenter, final AuthRequest request) {
        return presenter.submitOnline(request);
    }

    @Override
    public void setOtp(final String qrCodePayload) throws CoreException {
        // Blocks until the adapter has submitted the payload as a signup code or has failed.
        actions.submitSecureData(qrCodePayload);
    }

    @Override
    public void onOfflineAuthRequest(Service service, final AuthRequest request) {
        if (request != null) {
            final class OfflineAuthSupplier extends Lambda<ChallengeResponse.ChallengeResult>
                    implements Function0<ChallengeResponse.ChallengeResult> {
                OfflineAuthSupplier() {
                    super(0);
                }

                @Override
                public final ChallengeResponse.ChallengeResult invoke() {
                    return processOfflineFor(TransaktAuthPresenter.this, request);
                }
            }

            this.result = TransaktAuthMapper.toSdkAuth(request, new OfflineAuthSupplier());
            this.notifyObservers(ChallengeView.ChallengeViewListener::onCancel);
        }
    }

    public static final ChallengeResponse.ChallengeResult processOfflineFor(final TransaktAuthPresenter presenter, final AuthRequest request) {
        return presenter.processOffline(request);
    }

    /**
     * Rethrows the given exception without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
