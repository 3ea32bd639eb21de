/*
 * Builds transaction error values whose identifier is the code after a "TPMW-TRX:" prefix, with
 * empty additional info.
 */
package com.albedor.tpmw.transaction.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * Errors of the transaction section.
 */
public abstract class TransactionErrors implements CoreError {
    /**
     * For example, forCode(101024) yields the identifier TPMW-TRX:101024.
     */
    public static TransactionErrors forCode(int code) {
        return new SimpleTransactionError(code,
                String.format("TPMW-TRX:%s", code),
                AdditionalInfo.empty());
    }

    public static CoreError defaultError() {
        return forCode(101024);
    }

    public static CoreError genericError() {
        return forCode(101000);
    }
}
