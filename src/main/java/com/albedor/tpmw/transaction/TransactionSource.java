package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Source of the transactions. It can load a collection of transactions.
 */
public interface TransactionSource {
    /**
     * Loads a page of the given request.
     */
    TransactionPage2 fetchPage(TransactionRequest request) throws CoreException;

    /**
     * Finds the particular transaction in the source.
     */
    Optional<Transaction2> findTransaction(TransactionRequest request, TextValue transactionReference) throws CoreException;
}
