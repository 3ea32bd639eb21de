/*
 * Bundles the seven actions the app uses for errors and wires them into the shared ErrorHandler
 * configuration. registerHandlers maps five fixed codes to their named actions, makes the
 * unknown-error action the fallback, and appends the logging action as a listener. defaultBuilder
 * fills every slot with the stock actions below, including a logging action that ignores no codes,
 * and callers may override slots before build.
 */
package com.albedor.tpmw.core.app.presentation.error;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public abstract class ErrorHandling {
    public abstract ErrorAction unknownError();

    public abstract ErrorAction noConnectivity();

    public abstract ErrorAction serverNotReachable();

    public abstract ErrorAction timeout();

    public abstract ErrorAction gmsError();

    public abstract ErrorAction hmsError();

    public abstract ErrorAction logging();

    /**
     * Returns a fresh builder with every slot empty; build throws unless all seven slots are set.
     */
    public static ErrorHandlingBuilder builder() {
        return new TpmwCoreAppErrorHandling.TpmwCoreAppErrorHandlingBuilder();
    }

    /**
     * Mutates the shared defaults, so it must run before ErrorHandler.create. Each further call
     * appends the logging action to the listener list again, while code mappings and the fallback
     * are simply replaced.
     */
    public static void registerHandlers(ErrorHandling handlingMap) {
        ErrorHandler.builder()
                .setUnknownErrorHandler(handlingMap.unknownError())
                .addHandlers(handlingMap.logging())
                .addHandlerForCode(101002, handlingMap.noConnectivity())
                .addHandlerForCode(101003, handlingMap.serverNotReachable())
                .addHandlerForCode(101008, handlingMap.timeout())
                .addHandlerForCode(101037, handlingMap.gmsError())
                .addHandlerForCode(101040, handlingMap.hmsError());
    }

    public static ErrorHandling createDefault() {
        return defaultBuilder().build();
    }

    /**
     * The stock actions are new instances on every call, so handlings from two calls do not
     * compare equal.
     */
    public static ErrorHandlingBuilder defaultBuilder() {
        return builder()
                .setLogging(LoggingAppAction.empty())
                .setUnknownError(new UnknownErrorHandler())
                .setNoConnectivity(new NoConnectivityErrorHandler())
                .setServerNotReachable(new ServerNotReachableErrorHandler())
                .setTimeout(new TimeoutErrorHandler())
                .setGmsError(new GmsErrorHandler())
                .setHmsError(new HmsErrorHandler());
    }

    public static class UnknownErrorHandler implements ErrorAction {
        @Override
        public void handle(ErrorView errorView, CoreException exception) {
            // The title is a fixed localized string, and the message is formatted with the
            // exception's identifier so the user sees which error occurred.
            errorView.topMessage().showErrorWithText(
                    Localization.getString(R.string.general_error_unknownTitle),
                    Localization.getFormattedString(R.string.general_error_unknownMessage,
                            exception.getIdentifier()));
        }
    }

    public static class NoConnectivityErrorHandler implements ErrorAction {
        @Override
        public void handle(ErrorView errorView, CoreException exception) {
            // Shows a fixed title and message by resource id and ignores the exception's details,
            // as the two handlers below also do.
            errorView.topMessage().showErrorWithResourceIds(
                    R.string.general_error_noConnectivityTitle,
                    R.string.general_error_noConnectivityMessage);
        }
    }

    public static class ServerNotReachableErrorHandler implements ErrorAction {
        @Override
        public void handle(ErrorView errorView, CoreException exception) {
            errorView.topMessage().showErrorWithResourceIds(
                    R.string.general_error_serverNotReachableTitle,
                    R.string.general_error_serverNotReachableMessage);
        }
    }

    public static class TimeoutErrorHandler implements ErrorAction {
        @Override
        public void handle(ErrorView errorView, CoreException exception) {
            errorView.topMessage().showErrorWithResourceIds(
                    R.string.general_error_timeoutTitle,
                    R.string.general_error_timeoutMessage);
        }
    }

    /**
     * In the implementation, each setter rejects null and returns the builder for chaining, and a
     * later call for a slot replaces the earlier value.
     */
    public abstract static class ErrorHandlingBuilder {
        public abstract ErrorHandlingBuilder setUnknownError(ErrorAction handler);

        public abstract ErrorHandlingBuilder setNoConnectivity(ErrorAction handler);

        public abstract ErrorHandlingBuilder setServerNotReachable(ErrorAction handler);

        public abstract ErrorHandlingBuilder setTimeout(ErrorAction handler);

        public abstract ErrorHandlingBuilder setGmsError(ErrorAction handler);

        public abstract ErrorHandlingBuilder setHmsError(ErrorAction handler);

        public abstract ErrorHandlingBuilder setLogging(ErrorAction handler);

        public abstract ErrorHandling build();
    }
}
