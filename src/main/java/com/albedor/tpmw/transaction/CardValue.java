/*
 * Immutable holder of one non-null TextValue id, exposed as the account of a
 * TransactionRequest.AccountRequest.
 */
package com.albedor.tpmw.transaction;

import com.albedor.tpmw.core.common.TextValue;

final class CardValue extends TransactionRequest.AccountRequest {
    CardValue(TextValue id) {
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
        // Equality is by id against any AccountRequest implementation, read through getAccount(),
        // not only against other CardValue instances.
        if (o instanceof TransactionRequest.AccountRequest) {
            TransactionRequest.AccountRequest that = (TransactionRequest.AccountRequest) o;
            return this.id.equals(that.getAccount());
        }
        return false;
    }

    @Override
    public TextValue getAccount() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hash is (1 * 1000003) ^ id.hashCode(); for an id hashing to 5 this gives 1000003 ^ 5 =
        // 1000006.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Card{"
                + "id=" + id
                + "}";
    }

}
