package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.repository.TransactionRepository;

/**
 * Fallback transaction source has a cache. A single transaction is primarily
 * looked up in the cache. If it is not present there, it is looked up in the
 * remote source. Pages are always loaded from the remote source.
 */
public class FallbackTransactionSource implements TransactionSource {
    private final TransactionRepository remoteSource;
    private final TransactionRepository cacheSource;

    FallbackTransactionSource(TransactionRepository remoteSource, TransactionRepository cacheSource) {
        this.remoteSource = remoteSource;
        this.cacheSource = cacheSource;
    }

    /**
     * Creates a new instance from remote and cache sources.
     */
    public static TransactionSource of(TransactionRepository remoteSource, TransactionRepository cacheSource) {
        return new FallbackTransactionSource(remoteSource, cacheSource);
    }

    @Override
    public TransactionPage2 fetchPage(TransactionRequest request) throws CoreException {
        // Pages bypass the cache entirely, so fetchPage always goes to the remote source.
        return remoteSource.getTransactions(request);
    }

    @Override
    public Optional<Transaction2> findTransaction(TransactionRequest query, TextValue transactionId) throws CoreException {
        // The cache is asked first. A CoreException thrown by the cache propagates, and the remote
        // source is not tried in that case.
        Optional<Transaction2> cachedData = cacheSource.findTransaction(query, transactionId);
        if (cachedData.isPresent()) {
            return cachedData;
        } else {
            // Reached only when the cache returns absent; the remote result is returned as is.
            return remoteSource.findTransaction(query, transactionId);
        }
    }
}
