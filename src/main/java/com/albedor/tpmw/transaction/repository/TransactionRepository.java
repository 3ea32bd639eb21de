/*
 * Contract for caching transaction pages per TransactionRequest. The storage and in-memory
 * repositories both implement it. A first page is stored with save and further pages are added
 * with append. getTransactions turns the stored before value into its more-pages flag.
 */
package com.albedor.tpmw.transaction.repository;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;

public interface TransactionRepository {

    Optional<String> getBefore(TransactionRequest owner) throws CoreException;

    void save(TransactionRequest owner, TransactionPage2 page, Optional<String> before, Timestamp currentTime) throws CoreException;

    void clear();

    Optional<Timestamp> getTimestamp(TransactionRequest owner);

    Optional<Transaction2> findTransaction(TransactionRequest owner, TextValue reference) throws CoreException;

    TransactionPage2 getTransactions(TransactionRequest owner) throws CoreException;

    /**
     * Both implementations reject append for an owner that has no saved state.
     */
    void append(TransactionRequest owner, TransactionPage2 page, Optional<String> before) throws CoreException;

    int count(TransactionRequest owner) throws CoreException;

}
