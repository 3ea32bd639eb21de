/*
 * Callback-based contract for one auth step. run receives the step plus success, cancel and error
 * callbacks, and SyncAuthFlow turns these into a blocking call.
 */
package com.albedor.tpmw.authentication.flow2;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

public interface AuthFlow {
    interface SuccessCallback {
        void onSuccess(AuthStepResult result);
    }
    interface CancelCallback {
        void onCancel();
    }
    interface ErrorCallback {
        void onError(CoreException error);
    }

    void run(AuthStep step, SuccessCallback onSuccess, CancelCallback onCancel, ErrorCallback onError) throws CoreException;
}
