package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CountryCode;
import com.albedor.tpmw.core.common.Url;

/**
 * Only name is required. Every other property is absent unless its setter is called.
 */
public abstract class Merchant {
    /**
     * Returns a new, empty builder on each call, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new MerchantValue.Builder();
    }

    /**
     * The city of the merchant.
     */
    public abstract Optional<String> city();

    /**
     * The code of the country of the merchant.
     */
    public abstract Optional<CountryCode> countryCode();

    /**
     * The address of the merchants logo.
     */
    public abstract Optional<Url> logoUrl();

    /**
     * The merchant category code.
     */
    public abstract Optional<MerchantCategory> merchantCategory();

    /**
     * The name of the merchant.
     */
    public abstract String name();

    /**
     * The postal code of the city of the merchants.
     */
    public abstract Optional<String> postalCode();

    /**
     * Builder for Merchant.
     */
    public static abstract class Builder {
        /**
         * Throws IllegalStateException when name was never set. Optional properties may stay
         * absent.
         */
        public abstract Merchant build();

        /**
         * Set the city of the merchant.
         */
        public abstract Builder city(String value);

        /**
         * Set the code of the country of the merchant.
         */
        public abstract Builder countryCode(CountryCode value);

        /**
         * Set the address of the merchant logo.
         */
        public abstract Builder logoUrl(Url value);

        /**
         * Set the merchant category code.
         */
        public abstract Builder merchantCategory(MerchantCategory value);

        /**
         * Set the name of the merchant.
         */
        public abstract Builder name(String value);

        /**
         * Set the postal code of the merchant.
         */
        public abstract Builder postalCode(String value);
    }
}
