/*
 * Holds ScdPinMailerRequestActivity.Config as an immutable value of one boolean and three non-null
 * strings, with equals, hashCode and toString based on those values. The constructor rejects null
 * strings, so every instance holds all four values. The nested Builder gathers the values one
 * setter at a time. Its build() checks that each one was set before it creates the Parcelable
 * AutoValue_ subclass. This class is abstract, so instances come only from that subclass.
 */
package com.albedor.scd.app.presentation.selfservices.pin.pinmailer.view;

abstract class $AutoValue_ScdPinMailerRequestActivity_Config extends ScdPinMailerRequestActivity.Config {

    private final boolean allowedToChangeAddress;
    private final String cardId;
    private final String cardName;
    private final String cardDescription;

    $AutoValue_ScdPinMailerRequestActivity_Config(
            boolean allowedToChangeAddress,
            String cardId,
            String cardName,
            String cardDescription) {
        this.allowedToChangeAddress = allowedToChangeAddress;
        // Each string is null-checked before assignment, so the getters, equals and hashCode can
        // dereference the fields without further checks.
        if (cardId == null) {
            throw new NullPointerException("Null cardId");
        }
        this.cardId = cardId;
        if (cardName == null) {
            throw new NullPointerException("Null cardName");
        }
        this.cardName = cardName;
        if (cardDescription == null) {
            throw new NullPointerException("Null cardDescription");
        }
        this.cardDescription = cardDescription;
    }

    @Override
    public String getCardDescription() {
        return cardDescription;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public boolean isAllowedToChangeAddress() {
        return allowedToChangeAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Config implementation and compares it through its getters, so two equal
        // values need not share a concrete class.
        if (o instanceof ScdPinMailerRequestActivity.Config) {
            ScdPinMailerRequestActivity.Config that = (ScdPinMailerRequestActivity.Config) o;
            return (this.allowedToChangeAddress == that.isAllowedToChangeAddress())
                    && (this.cardId.equals(that.getCardId()))
                    && (this.cardName.equals(that.getCardName()))
                    && (this.cardDescription.equals(that.getCardDescription()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field, h is multiplied by 1000003 and then XORed with that field's hash, with
        // int overflow simply wrapping. The flag contributes 1231 for true and 1237 for false,
        // matching Boolean.hashCode, so equal values always give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (allowedToChangeAddress) ? 1231 : 1237;
        h *= 1000003;
        h ^= cardId.hashCode();
        h *= 1000003;
        h ^= cardName.hashCode();
        h *= 1000003;
        h ^= cardDescription.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Config{"
                + "isAllowedToChangeAddress=" + allowedToChangeAddress + ", "
                + "cardId=" + cardId + ", "
                + "cardName=" + cardName + ", "
                + "cardDescription=" + cardDescription
                + "}";
    }

    static class Builder extends ScdPinMailerRequestActivity.Config.Builder {
        /**
         * A boxed Boolean lets build() tell a flag that was never set (null) apart from one set to
         * false.
         */
        private Boolean allowedToChangeAddress;
        private String cardId;
        private String cardName;
        private String cardDescription;
        Builder() {
        }
        @Override
        public ScdPinMailerRequestActivity.Config build() {
            // Collects every unset property name so that a single exception lists them all. For
            // example, if only cardId and cardName are missing, the message reads "Missing
            // required properties: cardId cardName".
            String missing = "";
            if (this.allowedToChangeAddress == null) {
                missing += " isAllowedToChangeAddress";
            }
            if (this.cardId == null) {
                missing += " cardId";
            }
            if (this.cardName == null) {
                missing += " cardName";
            }
            if (this.cardDescription == null) {
                missing += " cardDescription";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // All four fields were checked for null above, so unboxing the flag here cannot throw.
            return new AutoValue_ScdPinMailerRequestActivity_Config(
                    this.allowedToChangeAddress,
                    this.cardId,
                    this.cardName,
                    this.cardDescription);
        }
        @Override
        public ScdPinMailerRequestActivity.Config.Builder setCardDescription(String cardDescription) {
            // Setters reject null immediately, so build() sees null only for properties that were
            // never set.
            if (cardDescription == null) {
                throw new NullPointerException("Null cardDescription");
            }
            this.cardDescription = cardDescription;
            return this;
        }
        @Override
        public ScdPinMailerRequestActivity.Config.Builder setCardId(String cardId) {
            if (cardId == null) {
                throw new NullPointerException("Null cardId");
            }
            this.cardId = cardId;
            return this;
        }
        @Override
        public ScdPinMailerRequestActivity.Config.Builder setCardName(String cardName) {
            if (cardName == null) {
                throw new NullPointerException("Null cardName");
            }
            this.cardName = cardName;
            return this;
        }
        @Override
        public ScdPinMailerRequestActivity.Config.Builder setAllowedToChangeAddress(boolean
                allowedToChangeAddress) {
            this.allowedToChangeAddress = allowedToChangeAddress;
            return this;
        }
    }

}
