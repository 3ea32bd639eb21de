/*
 * Shows feedback for Google Play services failures. When the exception carries a GmsError whose
 * connection result the platform deems user-resolvable, and the context is an Activity, the
 * platform's resolution dialog is shown. In every other case a localized top message naming the
 * error identifier appears.
 */
package com.albedor.tpmw.core.app.presentation.error;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.safetynet.GmsError;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default error handler for GMS errors.
 */
public final class GmsErrorHandler implements ErrorAction {
    private final Logger logger = LoggerFactory.getLogger(GmsErrorHandler.class);
    private final GoogleApiAvailability googleApi;

    /**
     * Request code passed to the platform's resolution dialog; the Activity receives the
     * resolution result under it.
     */
    private static final int REQUEST_CODE = 1000;
  
    public GmsErrorHandler() {
        googleApi = GoogleApiAvailability.getInstance();
    }

    private Dialog createErrorDialog(Context context, int errorCode) {
        // Only an Activity can host the dialog, and a null return tells the caller to fall back to
        // a top message.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return googleApi.getErrorDialog(activity, errorCode, REQUEST_CODE);
        }
        return null;
    }

    private void showGmsError(ErrorView errorView, GmsError error) {
        int errorCode = error.getConnectionResult();
        // Example: a resolvable code with a non-Activity context falls through to the top message,
        // as does any non-resolvable code.
        if (googleApi.isUserResolvableError(errorCode)) {
            Context context = errorView.context();
            Dialog dialog = createErrorDialog(context, errorCode);
            if (dialog != null) {
                dialog.show();
            } else {
                showErrorMessage(errorView, error.getIdentifier());
            }
        } else {
            showErrorMessage(errorView, error.getIdentifier());
        }
    }

    private void showErrorMessage(ErrorView errorView, String identifier) {
        errorView.topMessage().show(TopMessage.errorBuilder()
                .setTitle(Localization.getString(R.string.general_error_googleMobileServicesTitle))
                .setMessage(Localization.getFormattedString(R.string.general_error_googleMobileServicesDescription, identifier))
                .build());
    }

    @Override
    public void handle(ErrorView errorView, CoreException exception) {
        CoreError error = exception.getError();
        if (error instanceof GmsError) {
            showGmsError(errorView, (GmsError) error);
        } else {
            // Any other error type is logged and still gets the generic message, using the
            // exception's identifier instead of the error's.
            logger.warn("Unexpected instance '{}' for GMS error.", error.getClass());
            showErrorMessage(errorView, exception.getIdentifier());
        }
    }
}
