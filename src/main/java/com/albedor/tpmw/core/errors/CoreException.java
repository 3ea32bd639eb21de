/*
 * Checked exception that carries a CoreError and can only be created through its nested builder,
 * because the constructor is private. A caller starts with forError, may set a message and a cause
 * on the builder, and then calls build. build prefixes the message with the error's identifier and
 * logs the new exception at debug level. The builder's many message and cause methods are aliases
 * of one another, and the last call of either kind replaces any earlier one.
 */
package com.albedor.tpmw.core.errors;

import com.google.common.base.Preconditions;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

public class CoreException extends Exception {
    private final CoreError error;

    public static CoreExceptionBuilder forError(CoreError error) {
        // Guava's checkNotNull throws NullPointerException on a null error, so build never has to
        // handle a missing error.
        Preconditions.checkNotNull(error);
        return new CoreExceptionBuilder(error);
    }

    /**
     * Same as {@link #forError(CoreError)}.
     */
    public static CoreExceptionBuilder builder(CoreError error) {
        return forError(error);
    }

    public CoreError getError() {
        return error;
    }

    public int getCode() {
        return error.getCode();
    }

    public String getIdentifier() {
        return error.getIdentifier();
    }

    /**
     * Two exceptions are equal when both are exactly of class CoreException and their errors are
     * equal; message and cause are ignored, so the same error with different texts compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CoreException.class != obj.getClass()) {
            return false;
        }
        CoreException that = (CoreException) obj;
        return new EqualsBuilder()
                .append(this.error, that.error)
                .isEquals();
    }

    /**
     * Hashes only the error, to match equals, using HashCodeBuilder with seeds 17 and 37.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(error)
                .toHashCode();
    }

    private CoreException(CoreError error, String message, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public static class CoreExceptionBuilder {
        private final Logger logger = LoggerFactory.getLogger(CoreExceptionBuilder.class);
        private CoreError error;
        private Throwable cause;
        private String message;

        /**
         * The message is laid out as [identifier] message, for example [TPMW-CORE:101013] Getting
         * harmful apps was canceled, or as just [TPMW-CORE:101013] when no message was set.
         * Building the same builder again gives a new exception that is equal to the first.
         */
        public CoreException build() {
            String formattedMessage;
            if (message != null) {
                formattedMessage = String.format("[%s] %s", error.getIdentifier(), message);
            } else {
                formattedMessage = String.format("[%s]", error.getIdentifier());
            }
            CoreException exception = new CoreException(
                    error,
                    formattedMessage,
                    cause);
            // Passing the exception as the last argument makes SLF4J log its stack trace with the
            // debug line, at creation time rather than when it is thrown.
            logger.debug("New exception.", exception);
            return exception;
        }

        public CoreExceptionBuilder setCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public CoreExceptionBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CoreExceptionBuilder setMessageWithArgs(String message, Object... args) {
            // With no arguments the text is stored verbatim, so any {} placeholders stay in it;
            // otherwise SLF4J's MessageFormatter fills the placeholders in order, so Failed {}
            // after {} ms with the arguments x and 20 gives Failed x after 20 ms.
            if (args == null || args.length <= 0) {
                setMessage(message);
            } else {
                this.message = MessageFormatter.arrayFormat(message, args).getMessage();
            }
            return this;
        }

        /**
         * Same as {@link #setCause(Throwable)}.
         */
        public CoreExceptionBuilder withCause(Throwable cause) {
            return setCause(cause);
        }

        /**
         * Same as {@link #setCause(Throwable)}.
         */
        public CoreExceptionBuilder cause(Throwable cause) {
            return setCause(cause);
        }

        /**
         * Same as {@link #setMessageWithArgs(String, Object...)}.
         */
        public CoreExceptionBuilder withMessage(String message, Object... args) {
            return setMessageWithArgs(message, args);
        }

        /**
         * Same as {@link #setMessageWithArgs(String, Object...)}.
         */
        public CoreExceptionBuilder withFormattedMessage(String message, Object... args) {
            return setMessageWithArgs(message, args);
        }

        /**
         * Same as {@link #setMessageWithArgs(String, Object...)}.
         */
        public CoreExceptionBuilder message(String message, Object... args) {
            return setMessageWithArgs(message, args);
        }

        /**
         * Same as {@link #setMessageWithArgs(String, Object...)}.
         */
        public CoreExceptionBuilder formattedMessage(String message, Object... args) {
            return setMessageWithArgs(message, args);
        }

        /**
         * Same as {@link #setMessageWithArgs(String, Object...)}.
         */
        public CoreExceptionBuilder formatMessage(String message, Object... args) {
            return setMessageWithArgs(message, args);
        }

        /**
         * Same as {@link #setMessageWithArgs(String, Object...)}.
         */
        public CoreExceptionBuilder messageFormat(String message, Object... args) {
            return setMessageWithArgs(message, args);
        }

        /**
         * Sets the message followed by the HTTP status and details of a failed response.
         */
        public CoreExceptionBuilder withHttpDetails(String message, Object status, Object details) {
            // Builds the text with String.format, so the message Upload failed, status 404 and
            // details body give Upload failed HTTP status: 404, details: body; a null status or
            // null details prints as null.
            return setMessage(String.format("%s HTTP status: %s, details: %s", message, status, details));
        }

        private CoreExceptionBuilder(CoreError error) {
            this.error = error;
        }
    }
}
