/*
 * Immutable holder of one non-null TextValue id, exposed as the card of a
 * TransactionRequest.CardRequest.
 */
package com.albedor.tpmw.transaction;

import com.albedor.tpmw.core.common.TextValue;

final class IssuingAccountValue extends TransactionRequest.CardRequest {
    IssuingAccountValue(TextValue id) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
    }

    private final TextValue id;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any CardRequest whose getCard() equals this id, so instances of other
        // CardRequest classes with the same id compare equal.
        if (o instanceof TransactionRequest.CardRequest) {
            TransactionRequest.CardRequest that = (TransactionRequest.CardRequest) o;
            return this.id.equals(that.getCard());
        }
        return false;
    }

    @Override
    public TextValue getCard() {
        return id;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other id wrappers: 1000003 XOR the id's hash, so an id hashing to 5
        // gives 1000006.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "IssuingAccount{"
                + "id=" + id
                + "}";
    }

}
