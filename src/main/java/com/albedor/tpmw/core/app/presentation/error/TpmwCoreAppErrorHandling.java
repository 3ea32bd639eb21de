/*
 * Immutable holder for the seven error actions, with a builder that requires every slot to be
 * filled. Setters reject null at once with a NullPointerException naming the slot. Build then
 * checks for slots never set and throws a single IllegalStateException listing them all. Equality
 * and hashing cover all seven actions, so they depend on whatever equals each action defines.
 */
package com.albedor.tpmw.core.app.presentation.error;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;

final class TpmwCoreAppErrorHandling extends ErrorHandling {
    @Override
    public ErrorAction gmsError() {
        return gmsError;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ErrorHandling and compares all seven slots with equals. The stock actions
        // other than the logging one keep identity equality, so two separately built default
        // handlings differ.
        if (o instanceof ErrorHandling) {
            ErrorHandling that = (ErrorHandling) o;
            return (this.unknownError.equals(that.unknownError()))
                    && (this.noConnectivity.equals(that.noConnectivity()))
                    && (this.serverNotReachable.equals(that.serverNotReachable()))
                    && (this.timeout.equals(that.timeout()))
                    && (this.gmsError.equals(that.gmsError()))
                    && (this.hmsError.equals(that.hmsError()))
                    && (this.logging.equals(that.logging()));
        }
        return false;
    }

    @Override
    public ErrorAction hmsError() {
        return hmsError;
    }

    @Override
    public ErrorAction logging() {
        return logging;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR fold as the other value types, in the same
        // slot order as equals; int overflow wraps.
        int h = 1;
        h *= 1000003;
        h ^= unknownError.hashCode();
        h *= 1000003;
        h ^= noConnectivity.hashCode();
        h *= 1000003;
        h ^= serverNotReachable.hashCode();
        h *= 1000003;
        h ^= timeout.hashCode();
        h *= 1000003;
        h ^= gmsError.hashCode();
        h *= 1000003;
        h ^= hmsError.hashCode();
        h *= 1000003;
        h ^= logging.hashCode();
        return h;
    }

    @Override
    public ErrorAction noConnectivity() {
        return noConnectivity;
    }

    @Override
    public ErrorAction serverNotReachable() {
        return serverNotReachable;
    }

    @Override
    public ErrorAction timeout() {
        return timeout;
    }

    @Override
    public ErrorAction unknownError() {
        return unknownError;
    }

    @Override
    public String toString() {
        return "TpmwCoreAppErrorHandling{"
                + "unknownError=" + unknownError + ", "
                + "noConnectivity=" + noConnectivity + ", "
                + "serverNotReachable=" + serverNotReachable + ", "
                + "timeout=" + timeout + ", "
                + "gmsError=" + gmsError + ", "
                + "hmsError=" + hmsError + ", "
                + "logging=" + logging
                + "}";
    }

    /**
     * Takes the slots as given. Only the builder calls this private constructor, and it has
     * already ensured no slot is null.
     */
    private TpmwCoreAppErrorHandling(ErrorAction unknownError, ErrorAction noConnectivity,
                                     ErrorAction serverNotReachable, ErrorAction timeout, ErrorAction gmsError,
                                     ErrorAction hmsError, ErrorAction logging) {
        this.unknownError = unknownError;
        this.noConnectivity = noConnectivity;
        this.serverNotReachable = serverNotReachable;
        this.timeout = timeout;
        this.gmsError = gmsError;
        this.hmsError = hmsError;
        this.logging = logging;
    }

    /**
     * These fields are final and set once, so an instance never changes after build.
     */
    private final ErrorAction unknownError;
    private final ErrorAction noConnectivity;
    private final ErrorAction serverNotReachable;
    private final ErrorAction timeout;
    private final ErrorAction gmsError;
    private final ErrorAction hmsError;
    private final ErrorAction logging;

    /**
     * Holds slots as they are set; any slot may still be null until build checks it.
     */
    static final class TpmwCoreAppErrorHandlingBuilder extends ErrorHandlingBuilder {
        private ErrorAction unknownError;
        private ErrorAction noConnectivity;
        private ErrorAction serverNotReachable;
        private ErrorAction timeout;
        private ErrorAction gmsError;
        private ErrorAction hmsError;
        private ErrorAction logging;

        TpmwCoreAppErrorHandlingBuilder() {
        }

        @Override
        public ErrorHandlingBuilder setUnknownError(ErrorAction unknownError) {
            // Fails fast at the setter, so a null never reaches the stored slot.
            if (unknownError == null) {
                throw new NullPointerException("Null unknownError");
            }
            this.unknownError = unknownError;
            return this;
        }

        @Override
        public ErrorHandlingBuilder setNoConnectivity(ErrorAction noConnectivity) {
            if (noConnectivity == null) {
                throw new NullPointerException("Null noConnectivity");
            }
            this.noConnectivity = noConnectivity;
            return this;
        }

        @Override
        public ErrorHandlingBuilder setServerNotReachable(ErrorAction serverNotReachable) {
            if (serverNotReachable == null) {
                throw new NullPointerException("Null serverNotReachable");
            }
            this.serverNotReachable = serverNotReachable;
            return this;
        }

        @Override
        public ErrorHandlingBuilder setTimeout(ErrorAction timeout) {
            if (timeout == null) {
                throw new NullPointerException("Null timeout");
            }
            this.timeout = timeout;
            return this;
        }

        @Override
        public ErrorHandlingBuilder setGmsError(ErrorAction gmsError) {
            if (gmsError == null) {
                throw new NullPointerException("Null gmsError");
            }
            this.gmsError = gmsError;
            return this;
        }

        @Override
        public ErrorHandlingBuilder setHmsError(ErrorAction hmsError) {
            if (hmsError == null) {
                throw new NullPointerException("Null hmsError");
            }
            this.hmsError = hmsError;
            return this;
        }

        @Override
        public ErrorHandlingBuilder setLogging(ErrorAction logging) {
            // Setting a slot again overwrites the previous value; nothing records that it was set
            // before.
            if (logging == null) {
                throw new NullPointerException("Null logging");
            }
            this.logging = logging;
            return this;
        }

        @Override
        public ErrorHandling build() {
            // Example: if only timeout and logging are unset, the message is "Missing required
            // properties: timeout logging", with each name appended in slot order after a space.
            String missing = "";
            if (this.unknownError == null) {
                missing += " unknownError";
            }
            if (this.noConnectivity == null) {
                missing += " noConnectivity";
            }
            if (this.serverNotReachable == null) {
                missing += " serverNotReachable";
            }
            if (this.timeout == null) {
                missing += " timeout";
            }
            if (this.gmsError == null) {
                missing += " gmsError";
            }
            if (this.hmsError == null) {
                missing += " hmsError";
            }
            if (this.logging == null) {
                missing += " logging";
            }
            // A single exception lists every unset slot instead of failing on the first one.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order must match the constructor's parameter order, because all seven share
            // one type and a swap would still compile.
            return new TpmwCoreAppErrorHandling(
                    this.unknownError,
                    this.noConnectivity,
                    this.serverNotReachable,
                    this.timeout,
                    this.gmsError,
                    this.hmsError,
                    this.logging);
        }
    }
}
