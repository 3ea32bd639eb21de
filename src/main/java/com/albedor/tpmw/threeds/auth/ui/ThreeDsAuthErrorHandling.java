/*
 * Describes how three-DS auth errors are presented: an abstract value holding one
 * ErrorHandler.ErrorAction for internal errors, built through an abstract builder whose concrete
 * form lives in ThreeDsAuthErrorHandlingValue. defaultBuilder pre-fills that action with
 * ErrorDialogHandler, which turns a ThreeDsError into a top message on an ErrorView. report hands
 * whichever action was configured to ErrorHandler under code 106004.
 */
package com.albedor.tpmw.threeds.auth.ui;

import app.auth.ErrorCode;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.ThreeDsError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class containing the parameters that define how errors will be handled.
 */
public abstract class ThreeDsAuthErrorHandling {

    /**
     * The action used for internal errors; it is the only property of this type and is the value
     * report passes on.
     */
    public abstract ErrorHandler.ErrorAction getInternalError();

    public static ThreeDsAuthErrorHandlingBuilder newBuilder() {
        return new ThreeDsAuthErrorHandlingValue.ThreeDsAuthErrorHandlingValueBuilder();
    }

    public static ThreeDsAuthErrorHandling createDefault() {
        return defaultBuilder().build();
    }

    public static ThreeDsAuthErrorHandlingBuilder defaultBuilder() {
        return newBuilder().setInternalError(new ErrorDialogHandler());
    }

    /**
     * Reads the action from the given handling and passes it with code 106004 to addHandlerForCode
     * on a builder obtained from ErrorHandler.builder(). A null errorHandling fails here with a
     * NullPointerException.
     */
    public static void report(ThreeDsAuthErrorHandling errorHandling) {
        ErrorHandler.builder().addHandlerForCode(106004, errorHandling.getInternalError());
    }

    public abstract static class ThreeDsAuthErrorHandlingBuilder {

        public abstract ThreeDsAuthErrorHandling build();

        public abstract ThreeDsAuthErrorHandlingBuilder setInternalError(ErrorHandler.ErrorAction errorAction);
    }

    /**
     * Default internal-error action. handle only shows something when the exception's CoreError is
     * a ThreeDsError; any other error type is logged with its class and nothing is shown.
     */
    static class ErrorDialogHandler implements ErrorHandler.ErrorAction {

        private final Logger logger = LoggerFactory.getLogger(ErrorDialogHandler.class);

        private void showError(ThreeDsError threeDsError, ErrorView errorView) {
            final Optional<ErrorCode> internalErrorCode = threeDsError.getInternalError();

            if (internalErrorCode.isPresent()) {
                // AUTH_INVALID gets fixed title and message resources. Any other code shows a
                // generic title, with the error's identifier formatted into the message.
                if (internalErrorCode.get().equals(ErrorCode.AUTH_INVALID)) {
                    errorView.topMessage().showErrorWithResourceIds(R.string.threeDS_error_invalidAuthTitle, R.string.threeDS_error_invalidAuthMessage);
                } else {
                    errorView.topMessage()
                        .showErrorWithText(errorView.getString(R.string.threeDS_error_internalErrorTitle),
                            errorView.getFormattedString(R.string.threeDS_error_internalErrorMessage, threeDsError.getIdentifier()));
                }
            } else {
                // With no internal code present, nothing is shown to the user; the error is only
                // logged.
                logger.error("Error does not contain internal error code. {}", threeDsError);
            }
        }

        @Override
        public void handle(ErrorView errorView, CoreException coreError) {
            final CoreError error = coreError.getError();
            if (error instanceof ThreeDsError) {
                showError((ThreeDsError) error, errorView);
            } else {
                logger.error("Error should be an instance of ThreeDsError but is {}. error: {}", error.getClass(), error);
            }
        }
    }
}
