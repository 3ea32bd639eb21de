/*
 * Error kinds that an error screen can be opened for, each tagged with an int code. fromCode maps
 * a code back to its constant by scanning values() in declaration order, and falls back to
 * GENERIC_ERROR when nothing matches. The shared Companion instance FACTORY performs that lookup.
 */
package com.albedor.scd.app.presentation.basiccomponents.errorhandling;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Defines which errors can be called by ScdErrorActivity.
 */
public enum ErrorState {
    GENERIC_ERROR(0),
    /**
     * The only state that ScdErrorActivity treats specially: it adds a connectivity top message.
     */
    NO_CONNECTIVITY(101002),
    DEVICE_BINDING_ERROR(1000200),
    VERIFICATION_LINK_EXPIRED(1000201),
    DEVICE_BINDING_INVALID_LINK(1000202),
    DEVICE_BINDING_SESSION_EXPIRED(1000203),
    USER_AUTHENTICATION_CANCELED(101020),
    LP_BUSINESS_ERROR(1000300),
    LP_INVALID_OFFER(1000301),
    LP_INSUFFICIENT_BALANCE(100032),
    LP_SECURITY_EXCEPTION(1000330),
    LP_TRANSIENT_ERROR(1000340),
    LP_PERMANENT_ERROR(1000370);


    private final int code;

    public final int getCode() {
        return code;
    }

    ErrorState(int code) {
        this.code = code;
    }

    public static final ErrorState fromCode(int code) {
        return FACTORY.findByCode(code);
    }

    public static final Companion FACTORY = new Companion(null);

    public static final class Companion {
        /**
         * For example, findByCode(101002) returns NO_CONNECTIVITY and findByCode(42) returns
         * GENERIC_ERROR. All codes are distinct, so the first match is the only match.
         */
        public final ErrorState findByCode(int code) {
            ErrorState found = null;

            for (ErrorState errorState : values()) {
                if (errorState.getCode() == code) {
                    found = errorState;
                    break;
                }
            }

            if (found == null) {
                found = ErrorState.GENERIC_ERROR;
            }

            return found;
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
