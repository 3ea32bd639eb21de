package com.albedor.tpmw.transaction;

/**
 * Equal to any TransactionRequest.ListRequest, whatever its class: a list request carries no id.
 */
final class ListRequestValue extends TransactionRequest.ListRequest {
    ListRequestValue() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof TransactionRequest.ListRequest;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "List{}";
    }

}
