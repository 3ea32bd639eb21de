/*
 * Converts a TransactionRequest into a Parcelable owner that can travel in an Intent or Bundle,
 * and back again. forTransaction visits the request and picks one of the factory methods, each of
 * which stores a fixed type string and, except in the identity case, the id text; toTransaction
 * switches on that type string to rebuild the matching request. The two mappings must stay
 * aligned: "card" pairs with account requests, "issuingAccount" with card requests, "identity"
 * with list requests and "statement" with contract requests.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.os.Parcelable;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.transaction.TransactionRequest;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ParcelableTpmwTransactionOwner implements Parcelable {
    /** The type of the transaction owner: card, identity, issuingAccount or statement */
    abstract String getType();

    /** Optional id. Not needed for all cases. eg. the identity. */
    abstract Optional<String> getId();

    private static ParcelableTpmwTransactionOwner createOwner(String type, TextValue id) {
        // Guava's Optional.of throws on a null value, so the id text must be present for every
        // owner built here.
        return new AutoValue_ParcelableTpmwTransactionOwner(type, Optional.of(id.getValue()));
    }

    public static ParcelableTpmwTransactionOwner forCard(TransactionRequest.AccountRequest accountRequest) {
        return createOwner("card", accountRequest.getAccount());
    }

    public static ParcelableTpmwTransactionOwner forIdentity(TransactionRequest.ListRequest transactionOwner) {
        // Only the type is kept and the id is absent; toTransaction never asks for an id in this
        // case.
        return new AutoValue_ParcelableTpmwTransactionOwner("identity", Optional.absent());
    }

    public static ParcelableTpmwTransactionOwner forIssuingAccount(TransactionRequest.CardRequest cardRequest) {
        return createOwner("issuingAccount", cardRequest.getCard());
    }

    /** transaction owner for a statement transaction request */
    public static ParcelableTpmwTransactionOwner forStatement(TransactionRequest.ContractRequest contractRequest) {
        return createOwner("statement", contractRequest.getContract());
    }

    /**
     * parcelable transaction owner of the given transaction request.
     */
    public static ParcelableTpmwTransactionOwner forTransaction(TransactionRequest transactionRequest) {
        // A holder is needed because the anonymous visitor can only capture effectively final
        // locals; the result is null if accept calls none of the visit methods.
        AtomicReference<ParcelableTpmwTransactionOwner> owner = new AtomicReference<>();
        transactionRequest.accept(new TransactionRequest.Visitor() {
            @Override public void visitAccount(TransactionRequest.AccountRequest accountRequest) {
                owner.set(forCard(accountRequest));
            }

            @Override public void visitCard(TransactionRequest.CardRequest cardRequest) {
                owner.set(forIssuingAccount(cardRequest));
            }

            @Override public void visitList(TransactionRequest.ListRequest listRequest) {
                owner.set(forIdentity(listRequest));
            }

            @Override public void visitContract(TransactionRequest.ContractRequest contractRequest) {
                owner.set(forStatement(contractRequest));
            }
        });
        return owner.get();
    }

    private TextValue toCoreId() {
        // Reached only for the types built with an id; an absent id fails with
        // IllegalStateException instead of producing a request without one.
        if (getId().isPresent()) {
            return TextValue.of(getId().get());
        }
        throw new IllegalStateException("Expected id, but no id found.");
    }

    /** converts back to TransactionRequest */
    public TransactionRequest toTransaction() {
        switch (getType()) {
            case "card":
                return TransactionRequest.ofAccount(toCoreId());
            case "issuingAccount":
                return TransactionRequest.ofCard(toCoreId());
            case "identity":
                return TransactionRequest.ofList();
            case "statement":
                return TransactionRequest.ofContract(toCoreId());
            default:
                // Any type string other than the four the factory methods write ends here.
                throw new IllegalArgumentException(String.format("Unsupported type: '%s'", getType()));
        }
    }
}
