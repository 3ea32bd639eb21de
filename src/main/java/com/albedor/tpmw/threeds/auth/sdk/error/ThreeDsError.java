package com.albedor.tpmw.threeds.auth.sdk.error;

import app.auth.ErrorCode;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * 3DS specific error.
 */
public abstract class ThreeDsError implements CoreError {

    /**
     * Creates an {@link ThreeDsError} instance.
     */
    private static ThreeDsError createError(int code) {
        // Gives identifiers such as "TPMW-3DS:106003". Errors built here carry an absent internal
        // error.
        final String identifier = String.format("%s:%s", "TPMW-3DS", code);
        return new ThreeDsErrorImpl(code, identifier, AdditionalInfo.empty(), Optional.absent());
    }

    /**
     * Creates an {@link ThreeDsError} instance.
     */
    private static ThreeDsError createErrorWithCause(int code, ErrorCode internalError) {
        // The identifier appends the enum ordinal, for example "TPMW-3DS:106004:<ordinal>".
        // Reordering ErrorCode constants therefore changes these identifiers.
        final String identifier = String.format("%s:%s:%s", "TPMW-3DS", code, internalError.ordinal());
        return new ThreeDsErrorImpl(code, identifier, AdditionalInfo.empty(), Optional.of(internalError));
    }

    /**
     * Creates an {@link ThreeDsError} instance based on an {@link ErrorCode}.
     */
    public static ThreeDsError createFromInternal(ErrorCode internalError) {
        // SDK_NO_DATA becomes the plain 101002 error with no cause attached. A null argument skips
        // this branch and throws when ordinal() is called.
        if (internalError == ErrorCode.SDK_NO_DATA) {
            return createNoDataError();
        }
        // Every other internal code shares 106004 and is told apart by the attached cause and the
        // identifier suffix.
        return createErrorWithCause(106004, internalError);
    }

    /**
     * Creates an {@link ThreeDsError} instance.
     */
    public static ThreeDsError createUnknownError() {
        return createError(106003);
    }

    /**
     * Creates an {@link ThreeDsError} timeout instance.
     */
    public static ThreeDsError createTimeoutError() {
        return createError(106002);
    }

    /**
     * Creates an {@link ThreeDsError} no data instance
     */
    public static ThreeDsError createNoDataError() {
        return createError(101002);
    }

    /**
     * Creates an {@link ThreeDsError} cancelled instance
     */
    public static ThreeDsError createCancelledError() {
        return createError(106005);
    }

    /**
     * The internal error.
     */
    public abstract Optional<ErrorCode> getInternalError();
}
