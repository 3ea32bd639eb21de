package com.albedor.tpmw.transaction;

/**
 * A merchant category code.
 */
public abstract class MerchantCategory {

    /**
     * Scheme used when none is given.
     */
    private static final String DEFAULT_SCHEME = "default";

    /**
     * Both arguments must be non-null, otherwise NullPointerException is thrown.
     */
    public static MerchantCategory of(String scheme, String code) {
        return new MerchantCategoryValue(scheme, code);
    }

    /**
     * Uses the "default" scheme. This is not equal to the same code under any other scheme.
     */
    public static MerchantCategory ofDefaultScheme(String code) {
        return of(DEFAULT_SCHEME, code);
    }

    public abstract String code();
    public abstract String scheme();
}
