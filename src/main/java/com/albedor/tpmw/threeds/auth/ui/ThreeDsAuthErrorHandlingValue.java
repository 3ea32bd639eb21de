/*
 * Immutable implementation of ThreeDsAuthErrorHandling and the concrete builder behind newBuilder.
 * The builder rejects null in setInternalError, and build fails if the action was never set, so a
 * built value always holds a non-null action.
 */
package com.albedor.tpmw.threeds.auth.ui;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;

import java.util.Objects;

/**
 * Immutable {@link ThreeDsAuthErrorHandling} holding the action to present on internal errors.
 */
final class ThreeDsAuthErrorHandlingValue extends ThreeDsAuthErrorHandling {

    private final ErrorHandler.ErrorAction internalError;

    private ThreeDsAuthErrorHandlingValue(ErrorHandler.ErrorAction internalError) {
        this.internalError = internalError;
    }

    @Override
    public ErrorHandler.ErrorAction getInternalError() {
        return internalError;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality depends on the action alone and accepts any ThreeDsAuthErrorHandling, reading
        // the other side through getInternalError.
        if (o instanceof ThreeDsAuthErrorHandling) {
            ThreeDsAuthErrorHandling that = (ThreeDsAuthErrorHandling) o;
            return internalError.equals(that.getInternalError());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since only the action is compared; an action whose hashCode is 0
        // gives 1000003.
        return internalError.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "ThreeDsAuthErrorHandling{internalError=" + internalError + "}";
    }

    // Static ThreeDsAuthErrorHandlingBuilder for ThreeDsAuthErrorHandlingValue
    static final class ThreeDsAuthErrorHandlingValueBuilder extends ThreeDsAuthErrorHandlingBuilder {

        private ErrorHandler.ErrorAction internalError;

        @Override
        public ThreeDsAuthErrorHandlingBuilder setInternalError(ErrorHandler.ErrorAction internalError) {
            Objects.requireNonNull(internalError, "Null internalError");
            this.internalError = internalError;
            return this;
        }

        @Override
        public ThreeDsAuthErrorHandling build() {
            String missing = "";
            // Null here only means setInternalError was never called, because the setter rejects
            // null. The exception message then reads "Missing required properties: internalError".
            if (internalError == null) {
                missing = missing + " internalError";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ThreeDsAuthErrorHandlingValue(internalError);
        }
    }
}
