package com.albedor.tpmw.card;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.List;

/**
 * The representation of a payment card.
 */
public abstract class TpmwCard {

    /** The state of a card. */
    public enum CardState {
        /**
         * Cards compare and hash these constants by identity, so reordering them changes no
         * equality. Code relying on ordinal() would still shift.
         */
        ACTIVE,
        BLOCKED_BY_CARDHOLDER,
        BLOCKED_BY_ISSUER,
        BLOCKING_IN_PROGRESS,
        UNBLOCKING_IN_PROGRESS,
        CLOSED,
        EXPIRED,
        DELETED,
        UNKNOWN
    }

    /** The scheme of a card. */
    public enum CardScheme {
        /**
         * Every enum here ends with UNKNOWN, and build() accepts it like any other constant, since
         * it checks only for null.
         */
        AMEX,
        DISCOVER,
        CIRRUS,
        MAESTRO,
        MASTERCARD,
        V_PAY,
        VISA,
        UNION_PAY,
        UNKNOWN
    }

    /** The type of a card. */
    public enum CardType {
        DEBIT,
        CREDIT,
        PREPAID,
        BANK,
        UNKNOWN
    }

    /** The capabilities of a card. */
    public enum CardCapability {
        /**
         * A card holds a list of these, so duplicates and order are kept as given and take part in
         * equality.
         */
        DIGITIZABLE,
        P2P,
        THREE_DS_CAPABLE,
        UNKNOWN
    }

    /** Initializes a new builder. */
    public static TpmwCard.Builder builder() {
        // Each call returns a fresh builder. Its four optional fields start absent and its
        // mandatory fields start unset, so build() fails until all eight mandatory setters have
        // been called.
        return new TpmwCardImpl.BuilderImpl();
    }

    /**
     * Returns an object representing additional card information.
     *
     * @return the additional information
     */
    public abstract AdditionalInfo getAdditionalInfo();

    /**
     * Returns the card capabilities.
     *
     * @return the list of card capabilities
     */
    public abstract List<CardCapability> getCapabilities();

    /**
     * Returns the card holder name.
     *
     * @return the card holder name
     */
    public abstract Optional<String> getCardHolderName();

    /**
     * Returns the card expiry date.
     *
     * @return the card expiry date
     */
    public abstract String getExpiry();

    /**
     * Returns the identifier of the card.
     *
     * @return the card id
     */
    public abstract TextValue getId();

    /**
     * Returns the card name.
     *
     * @return the card name
     */
    public abstract Optional<String> getName();

    /**
     * Returns the key used for ordering cards.
     *
     * @return the card order key
     */
    public abstract int getOrderKey();

    /**
     * Returns the card number suffix.
     *
     * @return the card number suffix
     */
    public abstract Optional<String> getPanSuffix();

    /**
     * Returns the card product name.
     *
     * @return the product name of the card
     */
    public abstract Optional<String> getProductName();

    /**
     * Returns the card scheme.
     *
     * @return the card scheme
     */
    public abstract CardScheme getScheme();

    /**
     * Returns the card state.
     *
     * @return the state of the card
     */
    public abstract CardState getState();

    /**
     * Returns the card type.
     *
     * @return the card type
     */
    public abstract CardType getType();

    /** A builder for {@link TpmwCard}. */
    public abstract static class Builder {

        /** Sets the mandatory additional info. */
        public abstract Builder setAdditionalInfo(AdditionalInfo additionalInfo);

        /** Builds a new {@link TpmwCard}. */
        public abstract TpmwCard build();

        /** Sets the mandatory card capabilities. */
        public abstract Builder setCapabilities(List<CardCapability> capabilities);

        /** Sets the optional cardholder name. */
        public abstract Builder setCardHolderName(String cardHolderName);

        /** Sets the mandatory card expiry. */
        public abstract Builder setExpiry(String expiry);

        /** Sets the mandatory card id. */
        public abstract Builder setId(TextValue cardId);

        /** Sets the optional card name. */
        public abstract Builder setName(String name);

        /** Sets the mandatory card order. */
        public abstract Builder setOrderKey(int orderKey);

        /** Sets the optional card suffix. */
        public abstract Builder setPanSuffix(String panSuffix);

        /** Sets the optional card product name. */
        public abstract Builder setProductName(String productName);

        /** Sets the mandatory card scheme. */
        public abstract Builder setScheme(CardScheme scheme);

        /** Sets the mandatory card state. */
        public abstract Builder setState(CardState state);

        /** Sets the mandatory card type. */
        public abstract Builder setType(CardType type);

    }

}
