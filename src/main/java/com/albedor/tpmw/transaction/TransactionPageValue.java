/*
 * Immutable query pairing a TransactionRequest owner with a PageType, both required and returned
 * unchanged by getRequest() and getPageType().
 */
package com.albedor.tpmw.transaction;

final class TransactionPageValue extends PageQuery {
    TransactionPageValue(TransactionRequest owner, PageType page) {
        // owner is checked first, so a call with both arguments null fails with Null owner.
        if (owner == null) {
            throw new NullPointerException("Null owner");
        } else {
            this.owner = owner;
            if (page == null) {
                throw new NullPointerException("Null page");
            } else {
                this.page = page;
            }
        }
    }

    private final TransactionRequest owner;
    private final PageType page;

    @Override
    public TransactionRequest getRequest() {
        return owner;
    }

    @Override
    public PageType getPageType() {
        return page;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any PageQuery whose getRequest() and getPageType() are equal to this owner and
        // page.
        if (o instanceof PageQuery) {
            PageQuery that = (PageQuery) o;
            return this.owner.equals(that.getRequest())
                    && this.page.equals(that.getPageType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines owner then page as ((1000003 ^ owner hash) * 1000003) ^ page hash, consistent
        // with equals comparing the same two fields.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= owner.hashCode();
        h$ *= 1000003;
        h$ ^= page.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwTransactionPage{"
                + "owner=" + owner
                + ", page=" + page
                + "}";
    }

}
