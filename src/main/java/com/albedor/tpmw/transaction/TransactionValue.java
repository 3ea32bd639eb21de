/*
 * Immutable Transaction2 implementation built only through its nested Builder, which checks each
 * required field as it is set and again at build(). Ten fields are required: reference, title,
 * status, category, amount, type, posting date, tags, account and rank. The other nine are Guava
 * Optionals that default to absent. build() reports every missing required field at once, then
 * passes the builder's current values to the private constructor, which stores them without
 * further checks. equals, hashCode and toString cover all nineteen fields, and equals accepts any
 * Transaction2.
 */
package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.math.BigDecimal;
import java.util.List;

final class TransactionValue extends Transaction2 {
    /**
     * Private so that only Builder.build() can create instances, after its null and missing-field
     * checks; rank arrives here unboxed from the builder's Integer.
     */
    private TransactionValue(TextValue reference, String title, TransactionStatus status, TransactionCategory category, CurrencyAmount amount, TransactionType type, Timestamp postingDate, Optional<TextValue> originalReference, Optional<TextValue> merchant, Optional<CurrencyAmount> originalAmount, Optional<BigDecimal> fee, Optional<CurrencyAmount> settledAmount, Optional<CurrencyAmount> exchangeAmount, Optional<Timestamp> valueDate, Optional<Merchant> location, Optional<String> description, List<String> tags, AdditionalInfo account, int rank) {
        this.reference = reference;
        this.title = title;
        this.status = status;
        this.category = category;
        this.amount = amount;
        this.type = type;
        this.postingDate = postingDate;
        this.originalReference = originalReference;
        this.merchant = merchant;
        this.originalAmount = originalAmount;
        this.fee = fee;
        this.settledAmount = settledAmount;
        this.exchangeAmount = exchangeAmount;
        this.valueDate = valueDate;
        this.location = location;
        this.description = description;
        this.tags = tags;
        this.account = account;
        this.rank = rank;
    }

    /**
     * Mutable builder; setters return the same instance, and a later call to a setter replaces the
     * earlier value.
     */
    static final class Builder extends Transaction2.Builder {
        private TextValue reference;
        private String title;
        private TransactionStatus status;
        private TransactionCategory category;
        private CurrencyAmount amount;
        private TransactionType type;
        private Timestamp postingDate;
        /**
         * Optional fields start absent, so leaving their setters uncalled builds a transaction
         * with Optional.absent() rather than null.
         */
        private Optional<TextValue> originalReference = Optional.absent();
        private Optional<TextValue> merchant = Optional.absent();
        private Optional<CurrencyAmount> originalAmount = Optional.absent();
        private Optional<BigDecimal> fee = Optional.absent();
        private Optional<CurrencyAmount> settledAmount = Optional.absent();
        private Optional<CurrencyAmount> exchangeAmount = Optional.absent();
        private Optional<Timestamp> valueDate = Optional.absent();
        private Optional<Merchant> location = Optional.absent();
        private Optional<String> description = Optional.absent();
        /**
         * tags and account have no default and must be set; tags is stored by reference, not
         * copied.
         */
        private List<String> tags;
        private AdditionalInfo account;
        /**
         * Boxed so that build() can tell an unset rank (null) from a rank of 0.
         */
        private Integer rank;

        Builder() {
        }

        /**
         * Required setters reject null immediately; their messages use the labels id, title,
         * state, type, amount, accountingEntry and effectiveTimestamp, the same labels build()
         * uses for missing fields.
         */
        @Override
        public Transaction2.Builder setReference(TextValue reference) {
            if (reference == null) {
                throw new NullPointerException("Null id");
            } else {
                this.reference = reference;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            } else {
                this.title = title;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setStatus(TransactionStatus status) {
            if (status == null) {
                throw new NullPointerException("Null state");
            } else {
                this.status = status;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setCategory(TransactionCategory category) {
            if (category == null) {
                throw new NullPointerException("Null type");
            } else {
                this.category = category;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setAmount(CurrencyAmount amount) {
            if (amount == null) {
                throw new NullPointerException("Null amount");
            } else {
                this.amount = amount;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setType(TransactionType type) {
            if (type == null) {
                throw new NullPointerException("Null accountingEntry");
            } else {
                this.type = type;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setPostingDate(Timestamp postingDate) {
            if (postingDate == null) {
                throw new NullPointerException("Null effectiveTimestamp");
            } else {
                this.postingDate = postingDate;
                return this;
            }
        }

        /**
         * Wraps the value with Optional.of, which throws NullPointerException on null, so once set
         * it cannot be reset to absent; setOriginalAmount, setFee, setSettledAmount,
         * setExchangeAmount, setValueDate and setDescription work the same way.
         */
        @Override
        public Transaction2.Builder setOriginalReference(TextValue originalReference) {
            this.originalReference = Optional.of(originalReference);
            return this;
        }

        /**
         * Unlike the wrapping setters, this takes an Optional itself, so callers may pass
         * Optional.absent() to clear it; only a null Optional is rejected, with the message Null
         * cardId.
         */
        @Override
        public Transaction2.Builder setMerchant(Optional<TextValue> merchant) {
            if (merchant == null) {
                throw new NullPointerException("Null cardId");
            } else {
                this.merchant = merchant;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setOriginalAmount(CurrencyAmount originalAmount) {
            this.originalAmount = Optional.of(originalAmount);
            return this;
        }

        @Override
        public Transaction2.Builder setFee(BigDecimal fee) {
            this.fee = Optional.of(fee);
            return this;
        }

        @Override
        public Transaction2.Builder setSettledAmount(CurrencyAmount settledAmount) {
            this.settledAmount = Optional.of(settledAmount);
            return this;
        }

        @Override
        public Transaction2.Builder setExchangeAmount(CurrencyAmount exchangeAmount) {
            this.exchangeAmount = Optional.of(exchangeAmount);
            return this;
        }

        @Override
        public Transaction2.Builder setValueDate(Timestamp valueDate) {
            this.valueDate = Optional.of(valueDate);
            return this;
        }

        /**
         * Takes a ready Optional of Merchant like setMerchant; a null Optional fails with Null
         * merchant, while an absent one is accepted.
         */
        @Override
        public Transaction2.Builder setLocation(Optional<Merchant> location) {
            if (location == null) {
                throw new NullPointerException("Null merchant");
            } else {
                this.location = location;
                return this;
            }
        }

        @Override
        public Transaction2.Builder setDescription(String description) {
            this.description = Optional.of(description);
            return this;
        }

        /**
         * Required; an empty list is accepted and only null is refused.
         */
        @Override
        public Transaction2.Builder setTags(List<String> tags) {
            if (tags == null) {
                throw new NullPointerException("Null tags");
            } else {
                this.tags = tags;
                return this;
            }
        }

        /**
         * Required; null fails with Null additionalInfo, matching the additionalInfo label in
         * build().
         */
        @Override
        public Transaction2.Builder setAccount(AdditionalInfo account) {
            if (account == null) {
                throw new NullPointerException("Null additionalInfo");
            } else {
                this.account = account;
                return this;
            }
        }

        /**
         * Any int is accepted, including 0 and negatives; boxing it marks rank as set for build().
         */
        @Override
        public Transaction2.Builder setRank(int order) {
            this.rank = order;
            return this;
        }

        @Override
        public Transaction2 build() {
            // Appends the label of each unset required field in a fixed order and throws once with
            // all of them; with only the title set, the message is Missing required properties: id
            // state type amount accountingEntry effectiveTimestamp tags additionalInfo order.
            String missing = "";
            // Required fields can only be null here if their setters were never called, since each
            // of those setters refuses null.
            if (this.reference == null) {
                missing = missing + " id";
            }

            if (this.title == null) {
                missing = missing + " title";
            }

            if (this.status == null) {
                missing = missing + " state";
            }

            if (this.category == null) {
                missing = missing + " type";
            }

            if (this.amount == null) {
                missing = missing + " amount";
            }

            if (this.type == null) {
                missing = missing + " accountingEntry";
            }

            if (this.postingDate == null) {
                missing = missing + " effectiveTimestamp";
            }

            if (this.tags == null) {
                missing = missing + " tags";
            }

            if (this.account == null) {
                missing = missing + " additionalInfo";
            }

            if (this.rank == null) {
                missing = missing + " order";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                // The builder's Optionals and tags list are passed as they are, so the built value
                // shares them with the builder.
                return new TransactionValue(this.reference, this.title, this.status, this.category, this.amount, this.type, this.postingDate, this.originalReference, this.merchant, this.originalAmount, this.fee, this.settledAmount, this.exchangeAmount, this.valueDate, this.location, this.description, this.tags, this.account, this.rank);
            }
        }
    }

    /**
     * All fields are final and set once in the constructor; the nine Optional fields are never
     * null when built through Builder.
     */
    private final TextValue reference;
    private final String title;
    private final TransactionStatus status;
    private final TransactionCategory category;
    private final CurrencyAmount amount;
    private final TransactionType type;
    private final Timestamp postingDate;
    private final Optional<TextValue> originalReference;
    private final Optional<TextValue> merchant;
    private final Optional<CurrencyAmount> originalAmount;
    private final Optional<BigDecimal> fee;
    private final Optional<CurrencyAmount> settledAmount;
    private final Optional<CurrencyAmount> exchangeAmount;
    private final Optional<Timestamp> valueDate;
    private final Optional<com.albedor.tpmw.transaction.Merchant> location;
    private final Optional<String> description;
    private final List<String> tags;
    private final AdditionalInfo account;
    /**
     * Stored as a primitive, so equals compares it with == and hashCode folds it in directly.
     */
    private final int rank;


    @Override
    public TransactionType getType() {
        return type;
    }

    @Override
    public AdditionalInfo getAccount() {
        return account;
    }

    @Override
    public CurrencyAmount getAmount() {
        return amount;
    }

    /**
     * Absent unless setMerchant was given a present Optional.
     */
    @Override
    public Optional<TextValue> getMerchant() {
        return merchant;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares all nineteen fields with any Transaction2 through its getters, the primitive
        // rank with == and every other field with equals; the first differing field ends the
        // check.
        if (o instanceof Transaction2) {
            Transaction2 that = (Transaction2) o;
            return this.reference.equals(that.getReference())
                    && this.title.equals(that.getTitle())
                    && this.status.equals(that.getStatus())
                    && this.category.equals(that.getCategory())
                    && this.amount.equals(that.getAmount())
                    && this.type.equals(that.getType())
                    && this.postingDate.equals(that.getPostingDate())
                    && this.originalReference.equals(that.getOriginalReference())
                    && this.merchant.equals(that.getMerchant())
                    && this.originalAmount.equals(that.getOriginalAmount())
                    && this.fee.equals(that.getFee())
                    && this.settledAmount.equals(that.getSettledAmount())
                    && this.exchangeAmount.equals(that.getExchangeAmount())
                    && this.valueDate.equals(that.getValueDate())
                    && this.location.equals(that.getLocation())
                    && this.description.equals(that.getDescription())
                    && this.tags.equals(that.getTags())
                    && this.account.equals(that.getAccount())
                    && this.rank == that.getRank();
        }
        return false;
    }

    @Override
    public Timestamp getPostingDate() {
        return postingDate;
    }

    @Override
    public Optional<BigDecimal> getFee() {
        return fee;
    }

    @Override
    public TextValue getReference() {
        return reference;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, each as h = (h * 1000003) ^ hash with int
        // overflow wrapping; rank contributes its own value, so a rank of 3 XORs 3 into the last
        // step.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.reference.hashCode();
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        h$ *= 1000003;
        h$ ^= this.status.hashCode();
        h$ *= 1000003;
        h$ ^= this.category.hashCode();
        h$ *= 1000003;
        h$ ^= this.amount.hashCode();
        h$ *= 1000003;
        h$ ^= this.type.hashCode();
        h$ *= 1000003;
        h$ ^= this.postingDate.hashCode();
        h$ *= 1000003;
        h$ ^= this.originalReference.hashCode();
        h$ *= 1000003;
        h$ ^= this.merchant.hashCode();
        h$ *= 1000003;
        h$ ^= this.originalAmount.hashCode();
        h$ *= 1000003;
        h$ ^= this.fee.hashCode();
        h$ *= 1000003;
        h$ ^= this.settledAmount.hashCode();
        h$ *= 1000003;
        h$ ^= this.exchangeAmount.hashCode();
        h$ *= 1000003;
        h$ ^= this.valueDate.hashCode();
        h$ *= 1000003;
        h$ ^= this.location.hashCode();
        h$ *= 1000003;
        h$ ^= this.description.hashCode();
        h$ *= 1000003;
        h$ ^= this.tags.hashCode();
        h$ *= 1000003;
        h$ ^= this.account.hashCode();
        h$ *= 1000003;
        h$ ^= this.rank;
        return h$;
    }

    /**
     * Present only after setDescription, which never stores an absent value.
     */
    @Override
    public Optional<String> getDescription() {
        return description;
    }

    @Override
    public Optional<TextValue> getOriginalReference() {
        return originalReference;
    }

    /**
     * Absent unless setLocation was given a present Optional of Merchant.
     */
    @Override
    public Optional<Merchant> getLocation() {
        return location;
    }

    /**
     * Returns the rank set on the builder; build() refuses a builder where it was never set, so
     * there is no default.
     */
    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public Optional<CurrencyAmount> getOriginalAmount() {
        return originalAmount;
    }

    @Override
    public Optional<Timestamp> getValueDate() {
        return valueDate;
    }

    @Override
    public Optional<CurrencyAmount> getSettledAmount() {
        return settledAmount;
    }

    @Override
    public TransactionStatus getStatus() {
        return status;
    }

    /**
     * Returns the same list instance that was passed to setTags.
     */
    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TransactionCategory getCategory() {
        return category;
    }

    @Override
    public Optional<CurrencyAmount> getExchangeAmount() {
        return exchangeAmount;
    }

    @Override
    public String toString() {
        // Labels follow the builder's naming rather than the field names: reference prints as id,
        // status as state, category as type, type as accountingEntry, postingDate as
        // effectiveTimestamp, originalReference as issuingAccountId, merchant as cardId, fee as
        // exchangeRate, settledAmount as processingFee, exchangeAmount as valueAddedTax, valueDate
        // as postingTimestamp, location as merchant, description as infoText, account as
        // additionalInfo and rank as order.
        return "TpmwTransaction{"
                + "id=" + reference
                + ", title=" + title
                + ", state=" + status
                + ", type=" + category
                + ", amount=" + amount
                + ", accountingEntry=" + type
                + ", effectiveTimestamp=" + postingDate
                + ", issuingAccountId=" + originalReference
                + ", cardId=" + merchant
                + ", originalAmount=" + originalAmount
                + ", exchangeRate=" + fee
                + ", processingFee=" + settledAmount
                + ", valueAddedTax=" + exchangeAmount
                + ", postingTimestamp=" + valueDate
                + ", merchant=" + location
                + ", infoText=" + description
                + ", tags=" + tags
                + ", additionalInfo=" + account
                + ", order=" + rank
                + "}";
    }

}
