/*
 * Immutable Merchant implementation returned by Merchant.builder(), with a required name and five
 * optional details: city, postal code, country code, category and logo URL. The Builder starts
 * every optional field as Optional.absent() and leaves name null. Each setter overwrites the
 * previous value and returns the same builder for chaining. build() checks that a name was set and
 * copies the current builder state into a new value, so the builder can be reused after building.
 */
package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CountryCode;
import com.albedor.tpmw.core.common.Url;

final class MerchantValue extends Merchant {

    private MerchantValue(String name, Optional<String> city, Optional<String> postalCode, Optional<CountryCode> countryCode, Optional<MerchantCategory> merchantCategory, Optional<Url> logoUrl) {
        this.name = name;
        this.city = city;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.merchantCategory = merchantCategory;
        this.logoUrl = logoUrl;
    }

    /**
     * Fields mirror MerchantValue; the optional ones default to absent, so unset details build as
     * absent rather than null.
     */
    static final class Builder extends Merchant.Builder {
        private String name;
        private Optional<String> city = Optional.absent();
        private Optional<String> postalCode = Optional.absent();
        private Optional<CountryCode> countryCode = Optional.absent();
        private Optional<MerchantCategory> merchantCategory = Optional.absent();
        private Optional<Url> logoUrl = Optional.absent();

        Builder() {
        }

        @Override
        public Merchant build() {
            // Collects the names of missing required properties; with name as the only required
            // one, the outcome is either success or the message Missing required properties: name.
            String missing = "";
            // name can only be null here if name() was never called, since that setter rejects
            // null.
            if (this.name == null) {
                missing += " name";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new MerchantValue(this.name, this.city, this.postalCode, this.countryCode, this.merchantCategory, this.logoUrl);
            }
        }

        @Override
        public Merchant.Builder city(String city) {
            // Optional.of throws NullPointerException on null, so a detail cannot be cleared back
            // to absent through this setter; the other optional setters behave the same way.
            this.city = Optional.of(city);
            return this;
        }

        @Override
        public Merchant.Builder countryCode(CountryCode countryCode) {
            this.countryCode = Optional.of(countryCode);
            return this;
        }

        @Override
        public Merchant.Builder logoUrl(Url logoUrl) {
            this.logoUrl = Optional.of(logoUrl);
            return this;
        }

        @Override
        public Merchant.Builder merchantCategory(MerchantCategory merchantCategory) {
            this.merchantCategory = Optional.of(merchantCategory);
            return this;
        }

        @Override
        public Merchant.Builder name(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            } else {
                this.name = name;
                return this;
            }
        }

        @Override
        public Merchant.Builder postalCode(String postalCode) {
            this.postalCode = Optional.of(postalCode);
            return this;
        }
    }

    private final String name;
    private final Optional<String> city;
    private final Optional<String> postalCode;
    private final Optional<CountryCode> countryCode;
    private final Optional<MerchantCategory> merchantCategory;
    private final Optional<Url> logoUrl;


    @Override
    public Optional<String> city() {
        return city;
    }

    @Override
    public Optional<CountryCode> countryCode() {
        return countryCode;
    }

    @Override
    public Optional<Url> logoUrl() {
        return logoUrl;
    }

    @Override
    public Optional<MerchantCategory> merchantCategory() { return merchantCategory; }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Merchant through its accessors; Optional fields match when both are
        // absent or both hold equal values.
        if (o instanceof Merchant) {
            Merchant that = (Merchant) o;
            return this.name.equals(that.name())
                    && this.city .equals(that.city())
                    && this.postalCode.equals(that.postalCode())
                    && this.countryCode.equals(that.countryCode())
                    && this.merchantCategory.equals(that.merchantCategory())
                    && this.logoUrl.equals(that.logoUrl());
        }
        return false;
    }


    @Override
    public String name() {
        return name;
    }

    @Override
    public Optional<String> postalCode() {
        return postalCode;
    }

    @Override
    public int hashCode() {
        // Each of the six fields is folded as h = (h * 1000003) ^ hash, in the same order equals
        // compares them, so field order affects the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= city.hashCode();
        h$ *= 1000003;
        h$ ^= postalCode.hashCode();
        h$ *= 1000003;
        h$ ^= countryCode.hashCode();
        h$ *= 1000003;
        h$ ^= merchantCategory.hashCode();
        h$ *= 1000003;
        h$ ^= logoUrl.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Prints the Optional wrappers themselves rather than their contents, so absent fields
        // appear as Optional's own text.
        return "TpmwMerchant{"
                + "name=" + name
                + ", city=" + city
                + ", postalCode=" + postalCode
                + ", countryCode=" + countryCode
                + ", merchantCategory=" + merchantCategory
                + ", logoUrl=" + logoUrl
                + "}";
    }
}
