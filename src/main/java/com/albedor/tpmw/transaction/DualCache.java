package com.albedor.tpmw.transaction;

import com.albedor.tpmw.transaction.repository.TransactionRepository;

/**
 * A duplex transaction cache delegates the clearance to both caches.
 */
public class DualCache implements TransactionCache {
    private final TransactionRepository firstCache;
    private final TransactionRepository secondCache;

    DualCache(TransactionRepository firstCache, TransactionRepository secondCache) {
        this.firstCache = firstCache;
        this.secondCache = secondCache;
    }

    /**
     * Creates an instance of {@link DualCache}.
     */
    public static TransactionCache of(TransactionRepository firstCache, TransactionRepository secondCache) {
        return new DualCache(firstCache, secondCache);
    }

    @Override
    public void clear() {
        // The first cache is cleared before the second; if clearing the first throws, the second
        // is left untouched.
        firstCache.clear();
        secondCache.clear();
    }
}
