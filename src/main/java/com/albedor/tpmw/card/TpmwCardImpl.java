/*
 * Stores one payment card in final fields that are set only through BuilderImpl, whose build
 * checks that every mandatory value was supplied before it calls the private constructor. The
 * getters return the stored references. equals compares them against any TpmwCard through its
 * getters, and hashCode mixes the same twelve fields in the same order, so equal cards hash alike.
 * Optional text values start absent in the builder and become present only when their setter is
 * called.
 */
package com.albedor.tpmw.card;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.List;

/**
 * An immutable implementation of {@link TpmwCard}.
 */
final class TpmwCardImpl extends TpmwCard {

    private final TextValue id;

    private final CardState state;

    private final Optional<String> name;

    private final Optional<String> productName;

    private final CardType type;

    private final CardScheme scheme;

    private final String expiry;

    private final List<CardCapability> capabilities;

    private final Optional<String> panSuffix;

    private final Optional<String> cardHolderName;

    private final AdditionalInfo additionalInfo;

    private final int orderKey;

    /**
     * Private so that instances come only from BuilderImpl.build, which has already rejected
     * missing mandatory values; the Optional arguments are never null because the builder
     * initialises them to absent.
     */
    private TpmwCardImpl(TextValue id, CardState state, Optional<String> name, Optional<String> productName,
            CardType type, CardScheme scheme, String expiry, List<CardCapability> capabilities,
            Optional<String> panSuffix, Optional<String> cardHolderName, AdditionalInfo additionalInfo, int orderKey) {
        this.id = id;
        this.state = state;
        this.name = name;
        this.productName = productName;
        this.type = type;
        this.scheme = scheme;
        this.expiry = expiry;
        this.capabilities = capabilities;
        this.panSuffix = panSuffix;
        this.cardHolderName = cardHolderName;
        this.additionalInfo = additionalInfo;
        this.orderKey = orderKey;
    }

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public List<CardCapability> getCapabilities() {
        return capabilities;
    }

    @Override
    public Optional<String> getCardHolderName() {
        return cardHolderName;
    }

    @Override
    public String getExpiry() {
        return expiry;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any TpmwCard, not only this class, by reading the other object's getters; every
        // field must match, with objects compared through equals and the int order key through ==.
        if (o instanceof TpmwCard) {
            TpmwCard that = (TpmwCard) o;
            return id.equals(that.getId())
                    && state.equals(that.getState())
                    && name.equals(that.getName())
                    && productName.equals(that.getProductName())
                    && type.equals(that.getType())
                    && scheme.equals(that.getScheme())
                    && expiry.equals(that.getExpiry())
                    && capabilities.equals(that.getCapabilities())
                    && panSuffix.equals(that.getPanSuffix())
                    && cardHolderName.equals(that.getCardHolderName())
                    && additionalInfo.equals(that.getAdditionalInfo())
                    && orderKey == that.getOrderKey();
        }
        return false;
    }

    @Override
    public TextValue getId() {
        return id;
    }

    @Override
    public Optional<String> getName() {
        return name;
    }

    @Override
    public int getOrderKey() {
        return orderKey;
    }

    @Override
    public int hashCode() {
        // Starts from the id hash combined with a fixed seed, then for each further field
        // multiplies the running value by 1000003 and XORs in that field's hash, in the order
        // equals checks them; int overflow simply wraps. The final step XORs in orderKey itself,
        // so two cards that differ only in order keys 1 and 2 end with values that differ in their
        // lowest two bits.
        return (((((((((((id.hashCode() ^ 0xf4243) * 1000003 ^ state.hashCode()) * 1000003 ^ name.hashCode())
                * 1000003 ^ productName.hashCode()) * 1000003 ^ type.hashCode()) * 1000003 ^ scheme.hashCode())
                * 1000003 ^ expiry.hashCode()) * 1000003 ^ capabilities.hashCode()) * 1000003
                ^ panSuffix.hashCode()) * 1000003 ^ cardHolderName.hashCode()) * 1000003
                ^ additionalInfo.hashCode()) * 1000003 ^ orderKey;
    }

    @Override
    public Optional<String> getPanSuffix() {
        return panSuffix;
    }

    @Override
    public Optional<String> getProductName() {
        return productName;
    }

    @Override
    public CardScheme getScheme() {
        return scheme;
    }

    @Override
    public CardState getState() {
        return state;
    }

    @Override
    public CardType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Lists every field, including the optional ones in their Optional form, in the same order
        // as the constructor.
        return "TpmwCard{id=" + id + ", state=" + state + ", name=" + name + ", productName=" + productName
                + ", type=" + type + ", scheme=" + scheme + ", expiry=" + expiry + ", capabilities=" + capabilities
                + ", panSuffix=" + panSuffix + ", cardHolderName=" + cardHolderName + ", additionalInfo="
                + additionalInfo + ", orderKey=" + orderKey + "}";
    }

    static final class BuilderImpl extends Builder {

        /**
         * The four optional values start absent so that build can pass them on without a null
         * check; their setters replace them with present values.
         */
        private Optional<String> name = Optional.absent();

        private Optional<String> productName = Optional.absent();

        private Optional<String> panSuffix = Optional.absent();

        private Optional<String> cardHolderName = Optional.absent();

        BuilderImpl() {
        }

        @Override
        public Builder setAdditionalInfo(AdditionalInfo additionalInfo) {
            // Mandatory setters reject null at once, so a later build only has to detect values
            // that were never set.
            if (additionalInfo == null) {
                throw new NullPointerException("Null additionalInfo");
            }
            this.additionalInfo = additionalInfo;
            return this;
        }

        @Override
        public TpmwCard build() {
            // Collects the name of each unset mandatory value, each with a leading space; for
            // example, a builder missing only id and expiry throws with the message "Missing
            // required properties: id expiry".
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (state == null) {
                missing += " state";
            }
            if (type == null) {
                missing += " type";
            }
            if (scheme == null) {
                missing += " scheme";
            }
            if (expiry == null) {
                missing += " expiry";
            }
            if (capabilities == null) {
                missing += " capabilities";
            }
            if (additionalInfo == null) {
                missing += " additionalInfo";
            }
            // orderKey is a boxed Integer so that an unset key stays null and can be detected
            // here, unlike an int, which would default to 0.
            if (orderKey == null) {
                missing += " orderKey";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached only when every mandatory field is non-null, so unboxing orderKey into the
            // int parameter cannot fail.
            return new TpmwCardImpl(
                    id,
                    state,
                    name,
                    productName,
                    type,
                    scheme,
                    expiry,
                    capabilities,
                    panSuffix,
                    cardHolderName,
                    additionalInfo,
                    orderKey);
        }

        @Override
        public Builder setCapabilities(List<CardCapability> capabilities) {
            if (capabilities == null) {
                throw new NullPointerException("Null capabilities");
            }
            this.capabilities = capabilities;
            return this;
        }

        @Override
        public Builder setCardHolderName(String cardHolderName) {
            // Optional.of throws NullPointerException for null, so optional setters also reject
            // null; leaving the setter uncalled is the only way to keep the value absent.
            this.cardHolderName = Optional.of(cardHolderName);
            return this;
        }

        @Override
        public Builder setExpiry(String expiry) {
            if (expiry == null) {
                throw new NullPointerException("Null expiry");
            }
            this.expiry = expiry;
            return this;
        }

        @Override
        public Builder setId(TextValue id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public Builder setName(String name) {
            this.name = Optional.of(name);
            return this;
        }

        @Override
        public Builder setOrderKey(int orderKey) {
            // Autoboxes the key; calling this again, like any setter, simply overwrites the
            // earlier value.
            this.orderKey = orderKey;
            return this;
        }

        @Override
        public Builder setPanSuffix(String panSuffix) {
            this.panSuffix = Optional.of(panSuffix);
            return this;
        }

        @Override
        public Builder setProductName(String productName) {
            this.productName = Optional.of(productName);
            return this;
        }

        @Override
        public Builder setScheme(CardScheme scheme) {
            if (scheme == null) {
                throw new NullPointerException("Null scheme");
            }
            this.scheme = scheme;
            return this;
        }

        @Override
        public Builder setState(CardState state) {
            if (state == null) {
                throw new NullPointerException("Null state");
            }
            this.state = state;
            return this;
        }

        @Override
        public Builder setType(CardType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        /**
         * Mandatory values stay null until their setter runs; build reports each one that is still
         * null.
         */
        private TextValue id;

        private CardState state;

        private CardType type;

        private CardScheme scheme;

        private String expiry;

        private List<CardCapability> capabilities;

        private AdditionalInfo additionalInfo;

        private Integer orderKey;

    }

}
