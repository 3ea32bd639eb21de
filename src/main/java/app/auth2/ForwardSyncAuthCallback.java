/*
 * Wraps another AuthAnswerCallback and forwards each result unchanged. After a successful
 * DEFERRABLE auth it also submits a CALL_TO_ACTION message in state SYNC_WAITING to the
 * forward-sync services filtered for CALL_TO_ACTION.
 */
package app.auth2;

import app.auth.AuthRequest;
import app.auth.AuthType;
import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.callback.AuthAnswerCallback;

public final class ForwardSyncAuthCallback implements AuthAnswerCallback {
    private final AuthAnswerCallback callback;
    private final ForwardSyncServices forwardSyncServices;

    public ForwardSyncAuthCallback(AuthAnswerCallback authAnswerCallback, ForwardSyncServices forwardSyncServices) {
        this.callback = authAnswerCallback;
        this.forwardSyncServices = forwardSyncServices;
    }

    @Override
    public void onSuccess(Service service, AuthRequest auth) {
        // The wrapped callback runs first, so if it throws, the sync message is not submitted.
        callback.onSuccess(service, auth);
        if (auth.getType() == AuthType.DEFERRABLE) {
            forwardSyncServices.filterFor(SyncItemType.CALL_TO_ACTION).submit(ForwardSyncMessage.newBuilder()
                .setActionType(SyncItemType.CALL_TO_ACTION)
                .setStatus(SyncState.SYNC_WAITING)
                .build());
        }
    }

    @Override
    public void onError(Service service, ErrorCode error, AuthRequest auth) {
        callback.onError(service, error, auth);
    }
}
