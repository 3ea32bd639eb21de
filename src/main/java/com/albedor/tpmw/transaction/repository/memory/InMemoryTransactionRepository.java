/*
 * Keeps transaction pages in a map from TransactionRequest to a RepositoryModel, so nothing
 * outlives the object. save puts in a fresh model, while append builds a new model that merges the
 * old transactions with the new page. Reads answer from the current model, or with empty results
 * when the owner was never saved. Transactions are keyed by reference in insertion-ordered maps.
 */
package com.albedor.tpmw.transaction.repository.memory;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.errors.TransactionErrors;
import com.albedor.tpmw.transaction.repository.TransactionRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class InMemoryTransactionRepository implements TransactionRepository {

    /**
     * The map passed in is used directly, so a caller that keeps a reference to it sees every
     * change.
     */
    private final Map<TransactionRequest, RepositoryModel> entries;

    InMemoryTransactionRepository(Map<TransactionRequest, RepositoryModel> model) {
        this.entries = model;
    }

    /**
     * LinkedHashMap keeps page order, and a repeated reference replaces the earlier value but
     * keeps its first position; references A, B, A give A (second value) then B.
     */
    private Map<TextValue, Transaction2> indexByKey(TransactionPage2 page) {
        final Map<TextValue, Transaction2> result = new LinkedHashMap<>();
        for (final Transaction2 transaction : page.getTransactions()) {
            result.put(transaction.getReference(), transaction);
        }
        return result;
    }

    public static InMemoryTransactionRepository create() {
        return new InMemoryTransactionRepository(new HashMap<TransactionRequest,RepositoryModel>());
    }

    @Override
    public int count(TransactionRequest owner) {
        // Counts distinct references, so a reference repeated within a page counts once.
        return entries.containsKey(owner) ? entries.get(owner).getTransactions().size() : 0;
    }

    @Override
    public Optional<String> getBefore(TransactionRequest owner) {
        RepositoryModel model = entries.get(owner);
        return model != null ? model.getBefore() : Optional.<String>absent();
    }

    @Override
    public void save(TransactionRequest owner, TransactionPage2 page, Optional<String> before, Timestamp currentTime) throws
                                                                                                                          CoreException {
        final RepositoryModel.BaseBuilder builder = RepositoryModel.builder()
                .setTransactions(indexByKey(page))
                .setTimestamp(currentTime);
        // When before is absent it is simply not set, and the built model's Optional stays absent.
        if (before.isPresent()) {
            builder.setBefore(before.get());
        }
        entries.put(owner, builder.build());
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public Optional<Timestamp> getTimestamp(TransactionRequest owner) {
        final RepositoryModel model = entries.get(owner);
        return model != null ? Optional.fromNullable(model.getTimestamp()) : Optional.<Timestamp>absent();
    }

    @Override
    public Optional<Transaction2> findTransaction(TransactionRequest owner, TextValue reference) {
        // Linear scan over the owner's transactions; an unknown owner yields an empty page and
        // therefore absent.
        for (final Transaction2 transaction : getTransactions(owner).getTransactions()) {
            if (transaction.getReference().equals(reference)) {
                return Optional.of(transaction);
            }
        }
        return Optional.absent();
    }

    @Override
    public TransactionPage2 getTransactions(TransactionRequest owner) {
        final RepositoryModel model = entries.get(owner);
        if (model != null) {
            final Collection<Transaction2> values = model.getTransactions().values();
            // Copies the values into a new list, and the flag is true whenever any before value
            // was saved.
            return TransactionPage2.of(new ArrayList<>(values), model.getBefore().isPresent());
        }
        return TransactionPage2.of(Collections.<Transaction2>emptyList(), false);
    }

    @Override
    public void append(TransactionRequest owner, TransactionPage2 page, Optional<String> before) throws CoreException {
        final RepositoryModel currentModel = entries.get(owner);
        // Only a missing model is rejected, so an owner saved with an empty page may still append
        // here.
        if (currentModel == null) {
            throw CoreException.forError(TransactionErrors.genericError())
                               .withMessage("You can't add more transactions to the repo without syncing the initial page.")
                               .build();
        }

        final Map<TextValue, Transaction2> updatedMap = new LinkedHashMap<>();
        updatedMap.putAll(currentModel.getTransactions());
        // Entries from the new page overwrite existing ones with the same reference in place; new
        // references go to the end.
        updatedMap.putAll(indexByKey(page));

        final RepositoryModel.BaseBuilder transactionSetModel = RepositoryModel.builder()
                .setTransactions(updatedMap)
                .setTimestamp(currentModel.getTimestamp());
        if (before.isPresent()) {
            // An absent before leaves the new model without a marker, which clears the previous
            // one.
            transactionSetModel.setBefore(before.get());
        }

        entries.put(owner, transactionSetModel.build());
    }

}
