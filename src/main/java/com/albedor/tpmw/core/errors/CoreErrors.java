/*
 * Factory for the core component's errors: each public method returns a new CoreErrorImpl that
 * createError builds for one fixed code, with empty additional info. The methods named by cause
 * further down only forward to the numbered ones, so several names map onto one code. Because
 * CoreErrorImpl compares by value, a caller can compare a returned error with the result of a
 * fresh call instead of relying on identity.
 */
package com.albedor.tpmw.core.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * All error codes for the client core component
 */
public abstract class CoreErrors implements CoreError {

    public static CoreError coreError101013() {
        return createError(101013);
    }

    /**
     * Builds the identifier by prefixing the code, so 101013 becomes TPMW-CORE:101013; each call
     * makes a new instance and none is cached.
     */
    private static CoreError createError(int code) {
        String identifier = String.format("TPMW-CORE:%s", code);
        AdditionalInfo additionalInfo = AdditionalInfo.empty();
        return new CoreErrorImpl(code, identifier, additionalInfo);
    }

    public static CoreError coreError101025() {
        return createError(101025);
    }

    public static CoreError coreError101022() {
        return createError(101022);
    }

    public static CoreError coreError101012() {
        return createError(101012);
    }

    public static CoreError coreError101014() {
        return createError(101014);
    }

    public static CoreError coreError101011() {
        return createError(101011);
    }

    public static CoreError coreError101026() {
        return createError(101026);
    }

    public static CoreError coreError101028() {
        return createError(101028);
    }

    public static CoreError coreError101027() {
        return createError(101027);
    }

    public static CoreError coreError101024() {
        return createError(101024);
    }

    public static CoreError coreError101029() {
        return createError(101029);
    }

    public static CoreError coreError101010() {
        return createError(101010);
    }

    public static CoreError coreError101001() {
        return createError(101001);
    }

    public static CoreError coreError101041() {
        return createError(101041);
    }

    public static CoreError coreError101038() {
        return createError(101038);
    }

    public static CoreError coreError101003() {
        return createError(101003);
    }

    public static CoreError coreError101008() {
        return createError(101008);
    }

    public static CoreError coreError101000() {
        return createError(101000);
    }

    public static CoreError coreError101004() {
        return createError(101004);
    }

    /**
     * Errors named by their cause. Each one shares the code of the numbered error of its kind.
     */
    public static CoreError unexpectedError() {
        // unexpectedError and illegalState both carry code 101000 and identifier TPMW-CORE:101000,
        // so a caller cannot tell them apart by code or identifier; the same holds for
        // parsingError and mappingError on 101010 and for publicKeyError and encryptionKeyError on
        // 101022.
        return coreError101000();
    }

    public static CoreError illegalState() {
        return coreError101000();
    }

    public static CoreError threadInterruptedError() {
        return coreError101008();
    }

    public static CoreError parsingError() {
        return coreError101010();
    }

    public static CoreError mappingError() {
        return coreError101010();
    }

    public static CoreError publicKeyError() {
        return coreError101022();
    }

    public static CoreError encryptionKeyError() {
        return coreError101022();
    }

    /**
     * CoreError.packageNameNotFound forwards here, so both give code 101004.
     */
    public static CoreError packageInfoNotFound() {
        return coreError101004();
    }
}
