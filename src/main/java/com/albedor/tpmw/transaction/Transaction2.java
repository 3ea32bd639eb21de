package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * A transaction represents a deduction (debit) or a depositing (credit) of an amount from or to
 * the account.
 */
public abstract class Transaction2 {
    /**
     * Categories of transactions.
     */
    public enum TransactionCategory {
        ATM,
        PAYMENT,
        P2P,
        FEE,
        TRANSFER,
        /**
         * UNKNOWN is an ordinary member of this enum, so any switch over categories has to handle
         * it alongside the named ones.
         */
        UNKNOWN
    }

    /**
     * Types of transactions.
     */
    public enum TransactionType {
        CREDIT,
        DEBIT
    }

    /**
     * Status of the transaction.
     */
    public enum TransactionStatus {
        POSTED,
        PENDING,
        CANCELED,
        FAILED,
        /**
         * UNKNOWN is an ordinary member of this enum, so any switch over statuses has to handle it
         * alongside the named ones.
         */
        UNKNOWN
    }

    /**
     * Returns a (sensible) default builder object for creating a {@link Transaction2}.
     */
    public static Builder builder() {
        // Account and tags get empty defaults so a caller who builds without setting them still
        // passes values for both; calling the setters later replaces these defaults.
        return new TransactionValue.Builder().setAccount(AdditionalInfo.empty()).setTags(Collections.emptyList());
    }

    /**
     * Returns the transaction type.
     */
    public abstract TransactionType getType();

    /**
     * Returns the additional account information of the transaction.
     */
    public abstract AdditionalInfo getAccount();

    /**
     * Returns an amount which is amount to debit or credit.
     */
    public abstract CurrencyAmount getAmount();

    /**
     * Returns the merchant of the transaction or an {@link Optional#absent()} if irrelevant.
     */
    public abstract Optional<TextValue> getMerchant();

    /**
     * Returns the timestamp when transaction was entered.
     */
    public abstract Timestamp getPostingDate();

    /**
     * Returns the money charged for the transaction.
     */
    public abstract Optional<BigDecimal> getFee();

    /**
     * Returns the id of the transaction.
     */
    public abstract TextValue getReference();

    /**
     * Returns an optional transaction description.
     */
    public abstract Optional<String> getDescription();

    /**
     * Returns an optional original reference of the transaction.
     */
    public abstract Optional<TextValue> getOriginalReference();

    /**
     * Returns the location of transaction if applicable.
     */
    public abstract Optional<Merchant> getLocation();

    /**
     * Returns the ranking of transaction.
     */
    public abstract int getRank();

    /**
     * Returns the original amount of transaction if applicable.
     */
    public abstract Optional<CurrencyAmount> getOriginalAmount();

    /**
     * Returns an optional value date of transaction.
     */
    public abstract Optional<Timestamp> getValueDate();

    /**
     * Returns an optional settled amount.
     */
    public abstract Optional<CurrencyAmount> getSettledAmount();

    /**
     * Returns the status of transaction.
     */
    public abstract TransactionStatus getStatus();

    /**
     * Returns the list of tags.
     */
    public abstract List<String> getTags();

    /**
     * Returns the transaction title.
     */
    public abstract String getTitle();

    /**
     * Returns the transaction category.
     */
    public abstract TransactionCategory getCategory();

    /**
     * Returns an optional exchange amount of the transaction.
     */
    public abstract Optional<CurrencyAmount> getExchangeAmount();

    /**
     * Fee, description, original reference, original amount, value date, settled amount and
     * exchange amount are set as plain values but read back as Optional. Merchant and location are
     * set as Optional directly.
     */
    public static abstract class Builder {
        public abstract Builder setType(TransactionType type);

        public abstract Builder setAccount(AdditionalInfo account);

        public abstract Builder setAmount(CurrencyAmount amount);

        public abstract Builder setMerchant(Optional<TextValue> merchant);

        public abstract Builder setPostingDate(Timestamp timestamp);

        public abstract Builder setFee(BigDecimal fee);

        public abstract Builder setReference(TextValue transactionId);

        public abstract Builder setDescription(String description);

        public abstract Builder setOriginalReference(TextValue originalReference);

        public abstract Builder setLocation(Optional<Merchant> location);

        /**
         * The rank is a plain int with no absent case, so every built transaction carries one,
         * even if it was never set explicitly.
         */
        public abstract Builder setRank(int rank);

        public abstract Builder setOriginalAmount(CurrencyAmount originalAmount);

        public abstract Builder setValueDate(Timestamp valueDate);

        public abstract Builder setSettledAmount(CurrencyAmount settledAmount);

        public abstract Builder setStatus(TransactionStatus status);

        public abstract Builder setTags(List<String> tags);

        public abstract Builder setTitle(String title);

        public abstract Builder setCategory(TransactionCategory category);

        public abstract Builder setExchangeAmount(CurrencyAmount exchangeAmount);

        public abstract Transaction2 build();
    }
}
