/*
 * Dispatches core exceptions to display actions. Each exception goes to the action registered for
 * its code, or else to the required fallback action, then to an optional logging action, and last
 * to every listener action. Configuration lives in one shared static builder that builder() hands
 * out for registration, while create() and copyBuilder() work on a copy of it. Registration must
 * therefore happen before a handler is built, or build fails for lack of a fallback. Each built
 * handler owns an ErrorView wrapping the supplied Context and passes it to every action.
 */
package com.albedor.tpmw.core.app.presentation.error;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A central facility for displaying feedback for errors. Handlers for exceptions are assigned by error code to
 * specific {@link ErrorAction}s. Errors without a registered handler go to the unknown error handler.
 */
public final class ErrorHandler {
    /**
     * Shared, mutable default configuration. Every caller of builder() edits this same instance,
     * so repeated registration appends listener entries again and replaces per-code entries.
     */
    private static final ErrorHandlerBuilderImpl defaults = new ErrorHandlerBuilderImpl();

    /**
     * Interface for actually executing actions on specific exceptions.
     */
    public interface ErrorAction {
        void handle(ErrorView errorView, CoreException exception);
    }

    public interface ErrorHandlerOptions {
        ErrorHandlerOptions addHandlerForCode(int errorCode, ErrorAction errorAction);

        ErrorHandlerOptions setUnknownErrorHandler(ErrorAction action);

        ErrorHandlerOptions addHandlers(ErrorAction ...errorAction);
    }

    public interface ErrorHandlerBuilder {
        ErrorHandlerBuilder addHandlerForCode(int errorCode, ErrorAction errorAction);

        ErrorHandlerBuilder setUnknownErrorHandler(ErrorAction action);

        ErrorHandler build(Context context);
    }

    /**
     * Serves both as the registration surface returned by builder() and as the builder returned by
     * copyBuilder().
     */
    private static final class ErrorHandlerBuilderImpl implements ErrorHandlerBuilder, ErrorHandlerOptions {
        private ErrorAction unknownErrorHandler;
        /**
         * Holds at most one action per code; a later addHandlerForCode for the same code replaces
         * the earlier one.
         */
        private Map<Integer, ErrorAction> handlersById;
        private ErrorAction loggingHandler;
        private List<ErrorAction> handlers;
        /**
         * Codes mapped to true skip the logging action in a built handler.
         */
        private Map<Integer, Boolean> suppressedCodes;

        private ErrorHandlerBuilderImpl() {
            unknownErrorHandler = null;
            handlersById = new HashMap<>();
            loggingHandler = null;
            handlers = new ArrayList<>();
            suppressedCodes = new HashMap<>();
        }

        @Override
        public ErrorHandlerBuilderImpl addHandlerForCode(int errorCode, ErrorHandler.ErrorAction errorAction) {
            handlersById.put(errorCode, errorAction);
            return this;
        }

        @Override
        public ErrorHandlerBuilderImpl setUnknownErrorHandler(ErrorHandler.ErrorAction action) {
            unknownErrorHandler = action;
            return this;
        }

        /**
         * Copies the fallback action, the listener entries and the per-code map into fresh
         * collections. The logging action and suppressed codes are not carried over, so they start
         * as null and empty.
         */
        private ErrorHandlerBuilderImpl copy() {
            ErrorHandlerBuilderImpl copy = new ErrorHandlerBuilderImpl();
            copy.unknownErrorHandler = unknownErrorHandler;
            copy.handlers.addAll(handlers);
            copy.handlersById.putAll(handlersById);
            return copy;
        }

        @Override
        public ErrorHandlerOptions addHandlers(ErrorHandler.ErrorAction... handlers) {
            this.handlers.addAll(Arrays.asList(handlers));
            return this;
        }

        @Override
        public ErrorHandler build(Context context) {
            // Building without a fallback action throws a NullPointerException with the message
            // unknownErrorAction. The built handler keeps this builder's map and list instances,
            // so later edits to this builder show up in it.
            Preconditions.checkNotNull(unknownErrorHandler, "unknownErrorAction");
            return new ErrorHandler(new ErrorView(context), unknownErrorHandler, handlersById, handlers, loggingHandler, suppressedCodes);
        }
    }

    private ErrorAction loggingHandler;

    private void logException(CoreException exception) {
        if (loggingHandler == null) {
            return;
        }
        // A missing entry counts as not suppressed, and the null check avoids unboxing a null
        // Boolean.
        Boolean suppressed = suppressedCodes.get(exception.getCode());
        if (suppressed != null && suppressed) {
            return;
        }
        loggingHandler.handle(errorView, exception);
    }

    public static ErrorHandlerOptions builder() {
        return defaults;
    }

    public static ErrorHandler create(Context context) {
        return copyBuilder().build(context);
    }

    public static ErrorHandlerBuilder copyBuilder() {
        return defaults.copy();
    }

    private ErrorView errorView;
    private ErrorAction unknownErrorHandler;
    private Map<Integer, ErrorAction> handlersById;
    private List<ErrorAction> handlers;

    public ErrorView errorView() {
        return errorView;
    }

    /**
     * Example: with 101002 mapped, an exception of that code runs only that mapped action, while
     * any unmapped code runs the fallback. Either way the logging action and then the listeners
     * run afterward, in that order.
     */
    public void handle(CoreException exception) {
        int errorCode = exception.getCode();
        ErrorAction action = handlersById.get(errorCode);
        if (action != null) {
            action.handle(errorView, exception);
        } else {
            unknownErrorHandler.handle(errorView, exception);
        }
        logException(exception);
        notifyListeners(exception);
    }

    private void notifyListeners(CoreException exception) {
        if (handlers.isEmpty()) {
            return;
        }
        for (ErrorAction handler : handlers) {
            handler.handle(errorView, exception);
        }
    }

    private ErrorHandler(ErrorView errorView, ErrorAction unknownErrorHandler, Map<Integer, ErrorAction> handlersById, List<ErrorAction> handlers, ErrorAction loggingHandler, Map<Integer, Boolean> suppressedCodes) {
        this.errorView = errorView;
        this.unknownErrorHandler = unknownErrorHandler;
        this.handlersById = handlersById;
        this.handlers = handlers;
        this.loggingHandler = loggingHandler;
        this.suppressedCodes = suppressedCodes;
    }

    private Map<Integer, Boolean> suppressedCodes;
}
