/*
 * Shows feedback for Huawei Mobile Services failures. For an HmsError with a user-resolvable
 * connection result, it shows an info message whose title, text and button label come from the
 * platform's error texts, with localized strings as fallback. The button fires the platform's
 * resolution intent and dismisses the message. Other results and other error types get a localized
 * error message naming the identifier.
 */
package com.albedor.tpmw.core.app.presentation.error;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.common.base.Optional;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.internal.ConnectionErrorMessages;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage2;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.hms.HmsError;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HmsErrorHandler implements ErrorAction {
    private final Logger logger = LoggerFactory.getLogger(HmsErrorHandler.class);
    private final HuaweiApiAvailability huaweiApi;
    
    public HmsErrorHandler() {
        this.huaweiApi = HuaweiApiAvailability.getInstance();
    }
    
    private void retry(ErrorView errorView, int errorCode) {
        sendPendingIntent(errorView, errorCode);
    }
    
    private void sendPendingIntent(ErrorView errorView, int errorCode) {
        // If there is no pending intent, nothing is sent. The message is dismissed in every case,
        // including after a cancelled send, which is only logged.
        PendingIntent pendingIntent = huaweiApi.getErrPendingIntent(errorView.context(), new ConnectionResult(errorCode));
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException exception) {
                logger.error("Sending pending intent failed. Either cancelled or unavailable.", exception);
            }
        }
        errorView.topMessage().dismiss();
    }
    
    private void showHmsError(ErrorView errorView, HmsError error) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException before anything is shown.
        Activity activity = (Activity) errorView.context();
        int errorCode = error.getConnectionResult();
        if (huaweiApi.isUserResolvableError(errorCode)) {
            TopMessage2.Action action = TopMessage2.Action.newBuilder(activity)
                    .setText(ConnectionErrorMessages.getErrorDialogButtonMessage(activity, errorCode))
                    .setAction(() -> retry(errorView, errorCode))
                    .build();
            errorView.topMessage().show(TopMessage.infoBuilder()
                    .setTitle(StringUtils.defaultIfEmpty(ConnectionErrorMessages.getErrorTitle(activity, errorCode),
                            Localization.getString(R.string.general_error_huaweiMobileServicesTitle)))
                    .setMessage(StringUtils.defaultIfEmpty(ConnectionErrorMessages.getErrorMessage(activity, errorCode),
                            String.format(Localization.getString(R.string.general_error_huaweiMobileServicesDescription), errorCode)))
                    .setPrimaryButton(Optional.of(action)).build()
            );
        } else {
            showErrorMessage(errorView, error.getIdentifier());
        }
    }

    private void showErrorMessage(ErrorView errorView, String identifier) {
        errorView.topMessage().show(TopMessage.errorBuilder()
                .setTitle(Localization.getString(R.string.general_error_huaweiMobileServicesTitle))
                .setMessage(Localization.getFormattedString(R.string.general_error_huaweiMobileServicesDescription, identifier))
                .build());
    }

    @Override
    public void handle(ErrorView errorView, CoreException exception) {
        CoreError error = exception.getError();
        if (error instanceof HmsError) {
            showHmsError(errorView, (HmsError) error);
        } else {
            // Unexpected error types are logged and still get the generic message with the
            // exception's identifier.
            logger.warn("Unexpected instance '{}' for HMS error.", error.getClass());
            showErrorMessage(errorView, exception.getIdentifier());
        }
    }
}
