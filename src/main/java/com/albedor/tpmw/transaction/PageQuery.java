package com.albedor.tpmw.transaction;

/**
 * A query for a page of transactions of a transaction request.
 */
public abstract class PageQuery {
    /**
     * Type of the requested page.
     */
    public static enum PageType {
        INITIAL_PAGE,
        NEXT_PAGE
    }

    /**
     * Creates a page query for the initial page.
     */
    public static PageQuery initialPage(TransactionRequest request) {
        return new TransactionPageValue(request, PageType.INITIAL_PAGE);
    }

    /**
     * Creates a page query for the next page.
     */
    public static PageQuery nextPage(TransactionRequest request) {
        // A next-page query carries no cursor itself; the loader reads the cursor kept in the
        // store for the same request.
        return new TransactionPageValue(request, PageType.NEXT_PAGE);
    }

    /**
     * Returns the request of this page.
     */
    public abstract TransactionRequest getRequest();

    /**
     * Returns the type of loading request.
     */
    public abstract PageType getPageType();

    /**
     * Returns {@code true} if it is the initial page.
     */
    public boolean isInitialPage() {
        // Enum equals is an identity comparison; a null page type would throw a
        // NullPointerException here.
        return getPageType().equals(PageType.INITIAL_PAGE);
    }
}
