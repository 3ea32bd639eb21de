/*
 * Holds the twelve optional text fields of a set of payment instructions as an immutable value,
 * with value-based equals, hashCode and toString. The constructor rejects any null Optional, so a
 * field that was never set is always Optional.absent() and never null. The nested Builder starts
 * every field absent. Each setter wraps its argument with Optional.of and returns the same builder
 * for chaining. build() passes the fields, in declaration order, to the concrete parcelable
 * subclass, which calls back into this constructor.
 */
package com.albedor.scd.app.presentation.statements;

import com.google.common.base.Optional;

/**
 * Kept abstract so that the subclass can add Parcelable support; this class supplies the storage,
 * accessors and value semantics that the subclass inherits.
 */
abstract class $AutoValue_ScdPaymentInstructionsData extends ScdPaymentInstructionsData {

    /**
     * Every field is non-null after construction because the constructor checks each one, so the
     * methods below call equals and hashCode on them without null checks.
     */
    private final Optional<String> amount;
    private final Optional<String> minimumPaymentAmount;
    private final Optional<String> payableUntil;
    private final Optional<String> bankAccountNumber;
    private final Optional<String> paymentReferenceNumber;
    private final Optional<String> depositFor;
    private final Optional<String> inFavourOf;
    private final Optional<String> paymentMethod;
    private final Optional<String> ibanNumber;
    private final Optional<String> bankClearingNumber;
    private final Optional<String> swiftNumber;
    private final Optional<String> remark;

    /**
     * The parameter order here must match both the argument order in Builder.build() and the read
     * order in the subclass's CREATOR. Swapping two parameters would silently put, for example,
     * the IBAN into the SWIFT field. The checks run in field order, and the first null throws a
     * NullPointerException that names the field, such as "Null payableUntil".
     */
    $AutoValue_ScdPaymentInstructionsData(
        Optional<String> amount,
        Optional<String> minimumPaymentAmount,
        Optional<String> payableUntil,
        Optional<String> bankAccountNumber,
        Optional<String> paymentReferenceNumber,
        Optional<String> depositFor,
        Optional<String> inFavourOf,
        Optional<String> paymentMethod,
        Optional<String> ibanNumber,
        Optional<String> bankClearingNumber,
        Optional<String> swiftNumber,
        Optional<String> remark) {
        if (amount == null) {
            throw new NullPointerException("Null amount");
        }
        this.amount = amount;
        if (minimumPaymentAmount == null) {
            throw new NullPointerException("Null minimumPaymentAmount");
        }
        this.minimumPaymentAmount = minimumPaymentAmount;
        if (payableUntil == null) {
            throw new NullPointerException("Null payableUntil");
        }
        this.payableUntil = payableUntil;
        if (bankAccountNumber == null) {
            throw new NullPointerException("Null bankAccountNumber");
        }
        this.bankAccountNumber = bankAccountNumber;
        if (paymentReferenceNumber == null) {
            throw new NullPointerException("Null paymentReferenceNumber");
        }
        this.paymentReferenceNumber = paymentReferenceNumber;
        if (depositFor == null) {
            throw new NullPointerException("Null depositFor");
        }
        this.depositFor = depositFor;
        if (inFavourOf == null) {
            throw new NullPointerException("Null inFavourOf");
        }
        this.inFavourOf = inFavourOf;
        if (paymentMethod == null) {
            throw new NullPointerException("Null paymentMethod");
        }
        this.paymentMethod = paymentMethod;
        if (ibanNumber == null) {
            throw new NullPointerException("Null ibanNumber");
        }
        this.ibanNumber = ibanNumber;
        if (bankClearingNumber == null) {
            throw new NullPointerException("Null bankClearingNumber");
        }
        this.bankClearingNumber = bankClearingNumber;
        if (swiftNumber == null) {
            throw new NullPointerException("Null swiftNumber");
        }
        this.swiftNumber = swiftNumber;
        if (remark == null) {
            throw new NullPointerException("Null remark");
        }
        this.remark = remark;
    }

    @Override
    public Optional<String> getAmount() {
        return amount;
    }

    @Override
    public Optional<String> getBankAccountNumber() {
        return bankAccountNumber;
    }

    @Override
    public Optional<String> getBankClearingNumber() {
        return bankClearingNumber;
    }

    @Override
    public Optional<String> getDepositFor() {
        return depositFor;
    }

    /**
     * Returns true for the same reference without comparing fields. Otherwise it accepts any
     * ScdPaymentInstructionsData and reads the other side through its getters, so an instance of a
     * different subclass with equal fields also compares equal. Guava's Optional.equals treats two
     * absent values as equal, and treats two present values as equal when their strings are equal.
     * The chain stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ScdPaymentInstructionsData) {
            ScdPaymentInstructionsData that = (ScdPaymentInstructionsData) o;
            return (this.amount.equals(that.getAmount()))
                && (this.minimumPaymentAmount.equals(that.getMinimumPaymentAmount()))
                && (this.payableUntil.equals(that.getPayableUntil()))
                && (this.bankAccountNumber.equals(that.getBankAccountNumber()))
                && (this.paymentReferenceNumber.equals(that.getPaymentReferenceNumber()))
                && (this.depositFor.equals(that.getDepositFor()))
                && (this.inFavourOf.equals(that.getInFavourOf()))
                && (this.paymentMethod.equals(that.getPaymentMethod()))
                && (this.ibanNumber.equals(that.getIbanNumber()))
                && (this.bankClearingNumber.equals(that.getBankClearingNumber()))
                && (this.swiftNumber.equals(that.getSwiftNumber()))
                && (this.remark.equals(that.getRemark()));
        }
        return false;
    }

    @Override
    public Optional<String> getIbanNumber() {
        return ibanNumber;
    }

    @Override
    public Optional<String> getInFavourOf() {
        return inFavourOf;
    }

    /**
     * Mixes the field hashes in the same order that equals compares them, so equal instances
     * always get equal hashes. Each step multiplies the running value by 1000003 and then XORs in
     * one field's hash, and int overflow simply wraps. For example, after the first field h$ is
     * 1000003 ^ amount.hashCode(), and that value is multiplied again before minimumPaymentAmount
     * is mixed in.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= amount.hashCode();
        h$ *= 1000003;
        h$ ^= minimumPaymentAmount.hashCode();
        h$ *= 1000003;
        h$ ^= payableUntil.hashCode();
        h$ *= 1000003;
        h$ ^= bankAccountNumber.hashCode();
        h$ *= 1000003;
        h$ ^= paymentReferenceNumber.hashCode();
        h$ *= 1000003;
        h$ ^= depositFor.hashCode();
        h$ *= 1000003;
        h$ ^= inFavourOf.hashCode();
        h$ *= 1000003;
        h$ ^= paymentMethod.hashCode();
        h$ *= 1000003;
        h$ ^= ibanNumber.hashCode();
        h$ *= 1000003;
        h$ ^= bankClearingNumber.hashCode();
        h$ *= 1000003;
        h$ ^= swiftNumber.hashCode();
        h$ *= 1000003;
        h$ ^= remark.hashCode();
        return h$;
    }

    @Override
    public Optional<String> getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    @Override
    public Optional<String> getPayableUntil() {
        return payableUntil;
    }

    @Override
    public Optional<String> getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public Optional<String> getPaymentReferenceNumber() {
        return paymentReferenceNumber;
    }

    @Override
    public Optional<String> getRemark() {
        return remark;
    }

    @Override
    public Optional<String> getSwiftNumber() {
        return swiftNumber;
    }

    /**
     * Prints each field through Guava Optional's own toString, so the output shows present and
     * absent values explicitly rather than as raw strings or null.
     */
    @Override
    public String toString() {
        return "ScdPaymentInstructionsData{"
            + "amount=" + amount + ", "
            + "minimumPaymentAmount=" + minimumPaymentAmount + ", "
            + "payableUntil=" + payableUntil + ", "
            + "bankAccountNumber=" + bankAccountNumber + ", "
            + "paymentReferenceNumber=" + paymentReferenceNumber + ", "
            + "depositFor=" + depositFor + ", "
            + "inFavourOf=" + inFavourOf + ", "
            + "paymentMethod=" + paymentMethod + ", "
            + "ibanNumber=" + ibanNumber + ", "
            + "bankClearingNumber=" + bankClearingNumber + ", "
            + "swiftNumber=" + swiftNumber + ", "
            + "remark=" + remark + "}";
    }

    /**
     * A mutable builder, separate from the immutable value it produces; build() can be called more
     * than once, and each call creates a new instance from the current field values.
     */
    static class Builder extends ScdPaymentInstructionsData.Builder {

        /**
         * Every field defaults to absent, so any setter that is not called leaves that field empty
         * in the built instance instead of null, which the constructor would reject.
         */
        private Optional<String> amount = Optional.absent();
        private Optional<String> minimumPaymentAmount = Optional.absent();
        private Optional<String> payableUntil = Optional.absent();
        private Optional<String> bankAccountNumber = Optional.absent();
        private Optional<String> paymentReferenceNumber = Optional.absent();
        private Optional<String> depositFor = Optional.absent();
        private Optional<String> inFavourOf = Optional.absent();
        private Optional<String> paymentMethod = Optional.absent();
        private Optional<String> ibanNumber = Optional.absent();
        private Optional<String> bankClearingNumber = Optional.absent();
        private Optional<String> swiftNumber = Optional.absent();
        private Optional<String> remark = Optional.absent();

        /**
         * Optional.of throws a NullPointerException when given null, so a caller that wants an
         * empty field should skip the setter rather than pass null. The same rule holds for every
         * setter in this builder.
         */
        @Override
        public ScdPaymentInstructionsData.Builder setAmount(String amount) {
            this.amount = Optional.of(amount);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setBankAccountNumber(String bankAccountNumber) {
            this.bankAccountNumber = Optional.of(bankAccountNumber);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setBankClearingNumber(String bankClearingNumber) {
            this.bankClearingNumber = Optional.of(bankClearingNumber);
            return this;
        }

        /**
         * Creates the parcelable subclass directly, so every built instance can be written to a
         * Parcel. The arguments must follow the constructor's parameter order.
         */
        @Override
        public ScdPaymentInstructionsData build() {
            return new AutoValue_ScdPaymentInstructionsData(
                this.amount,
                this.minimumPaymentAmount,
                this.payableUntil,
                this.bankAccountNumber,
                this.paymentReferenceNumber,
                this.depositFor,
                this.inFavourOf,
                this.paymentMethod,
                this.ibanNumber,
                this.bankClearingNumber,
                this.swiftNumber,
                this.remark);
        }

        @Override
        public ScdPaymentInstructionsData.Builder setDepositFor(String depositFor) {
            this.depositFor = Optional.of(depositFor);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setIbanNumber(String ibanNumber) {
            this.ibanNumber = Optional.of(ibanNumber);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setInFavourOf(String inFavourOf) {
            this.inFavourOf = Optional.of(inFavourOf);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setMinimumPaymentAmount(String minimumPaymentAmount) {
            this.minimumPaymentAmount = Optional.of(minimumPaymentAmount);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setPayableUntil(String payableUntil) {
            this.payableUntil = Optional.of(payableUntil);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setPaymentMethod(String paymentMethod) {
            this.paymentMethod = Optional.of(paymentMethod);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setPaymentReferenceNumber(String paymentReferenceNumber) {
            this.paymentReferenceNumber = Optional.of(paymentReferenceNumber);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setRemark(String remark) {
            this.remark = Optional.of(remark);
            return this;
        }

        @Override
        public ScdPaymentInstructionsData.Builder setSwiftNumber(String swiftNumber) {
            this.swiftNumber = Optional.of(swiftNumber);
            return this;
        }
    }
}
