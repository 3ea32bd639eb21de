/*
 * Fallback ErrorAction used by both registration screens for errors the ErrorHandler does not
 * otherwise handle. It shows a top message whose text carries the error identifier; for example,
 * R-17 is formatted into the registrationFailedMessage string.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.ui.R;

/**
 * User error action to handle errors that occurred when trying to register a card.
 */
final class RegistrationErrorAction implements ErrorHandler.ErrorAction {

    @Override
    public void handle(ErrorView handler, CoreException error) {
        String code = error.getIdentifier();

        handler.topMessage().showErrorWithText(
            handler.getString(R.string.threeDS_error_registrationFailedTitle),
            handler.getFormattedString(R.string.threeDS_error_registrationFailedMessage, code)
        );
    }
}
