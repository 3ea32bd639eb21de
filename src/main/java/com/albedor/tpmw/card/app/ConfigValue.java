/*
 * Immutable value type behind TpmwCardApp.Config, holding two optional entries, the card
 * error-handling settings and the remote card API. Callers fill the nested Builder through its
 * setters. build() checks that both required references are set and only then calls the private
 * constructor, so every instance it returns has four non-null fields. equals, hashCode and
 * toString all read the same four fields in the same order.
 */
package com.albedor.tpmw.card.app;

import com.google.common.base.Optional;

import com.albedor.tpmw.card.app.feature.error.CardErrorHandlingConfig;
import com.albedor.tpmw.card.config.CardRemoteApi;

final class ConfigValue extends TpmwCardApp.Config {

    private final Optional<?> blockCard;
    private final Optional<?> unblockCard;
    private final CardErrorHandlingConfig errorHandling;
    private final CardRemoteApi tpmwCardDependency;

    @Override
    public Optional<?> blockCard() {
        return this.blockCard;
    }

    @Override
    public CardErrorHandlingConfig errorHandling() {
        return this.errorHandling;
    }

    @Override
    CardRemoteApi tpmwCardDependency() {
        return this.tpmwCardDependency;
    }

    @Override
    public Optional<?> unblockCard() {
        return this.unblockCard;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Config counts as a match, not only ConfigValue, because fields are compared through
        // the other object's accessor methods.
        if (o instanceof TpmwCardApp.Config) {
            TpmwCardApp.Config that = (TpmwCardApp.Config) o;
            // The fields can be dereferenced without null checks because the Builder never passes
            // null to the constructor.
            return this.blockCard.equals(that.blockCard())
                    && this.unblockCard.equals(that.unblockCard())
                    && this.errorHandling.equals(that.errorHandling())
                    && this.tpmwCardDependency.equals(that.tpmwCardDependency());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is mixed in after multiplying by 1000003, so swapping two field values
        // changes the result. Overflow simply wraps in int arithmetic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.blockCard.hashCode();
        h$ *= 1000003;
        h$ ^= this.unblockCard.hashCode();
        h$ *= 1000003;
        h$ ^= this.errorHandling.hashCode();
        h$ *= 1000003;
        h$ ^= this.tpmwCardDependency.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Config{"
                + "blockCard=" + blockCard + ", "
                + "unblockCard=" + unblockCard + ", "
                + "errorHandling=" + errorHandling + ", "
                + "tpmwCardDependency=" + tpmwCardDependency
                + "}";
    }

    /**
     * Only Builder.build() calls this, after it has rejected missing required values.
     */
    private ConfigValue(
            Optional<?> blockCard,
            Optional<?> unblockCard,
            CardErrorHandlingConfig errorHandling,
            CardRemoteApi tpmwCardDependency) {
        this.blockCard = blockCard;
        this.unblockCard = unblockCard;
        this.errorHandling = errorHandling;
        this.tpmwCardDependency = tpmwCardDependency;
    }

    static final class Builder extends TpmwCardApp.Config.Builder {
        /**
         * Both optionals start absent so that build() never hands null to the constructor for
         * them.
         */
        private Optional<?> blockCard = Optional.absent();
        private Optional<?> unblockCard = Optional.absent();
        private CardErrorHandlingConfig errorHandling;
        private CardRemoteApi tpmwCardDependency;

        @Override
        public TpmwCardApp.Config build() {
            // Names of unset required fields are collected, each with a leading space. If neither
            // setter was called, the message reads "Missing required properties: errorHandling
            // tpmwCardDependency".
            String missing = "";
            if (this.errorHandling == null) {
                missing += " errorHandling";
            }
            if (this.tpmwCardDependency == null) {
                missing += " tpmwCardDependency";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigValue(
                    this.blockCard,
                    this.unblockCard,
                    this.errorHandling,
                    this.tpmwCardDependency);
        }


        @Override
        public TpmwCardApp.Config.Builder setErrorHandlingConfig(CardErrorHandlingConfig errorHandling) {
            // Null is rejected here, so the null checks in build() only catch a setter that was
            // never called.
            if (errorHandling == null) {
                throw new NullPointerException("Null errorHandling");
            }
            this.errorHandling = errorHandling;
            return this;
        }

        @Override
        public TpmwCardApp.Config.Builder setCardDependency(CardRemoteApi coreDependency) {
            if (coreDependency == null) {
                throw new NullPointerException("Null tpmwCardDependency");
            }
            this.tpmwCardDependency = coreDependency;
            return this;
        }
    }
}
