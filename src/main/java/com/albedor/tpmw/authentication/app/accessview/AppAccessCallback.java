package com.albedor.tpmw.authentication.app.accessview;

import com.albedor.tpmw.core.common.sync.SyncStatus;

/**
 * View type of BaseAppAccessPresenter; it is notified with a SyncStatus for a result.
 */
public interface AppAccessCallback {

    /**
     * Receives the result status.
     *
     * @param status the status
     */
    void onResult(SyncStatus status);
}
