/*
 * Immutable value implementation of AccountingEntryConfig that holds an amount color and a sign,
 * and is created only through its nested Builder, whose build requires both to be set. Equality
 * and hashing go through the abstract accessors, so a value equals any AccountingEntryConfig with
 * the same color and an equal sign.
 */
package com.albedor.tpmw.transaction.app;

import com.albedor.tpmw.transaction.app.TpmwTransactionApp.AccountingEntryConfig;

import java.util.Objects;

final class AccountingEntryConfigValue extends AccountingEntryConfig {
    private final int amountColor;
    private final AccountingEntryConfig.Sign sign;

    @Override
    public int amountColor() {
        return this.amountColor;
    }

    @Override
    public AccountingEntryConfig.Sign sign() {
        return this.sign;
    }

    /**
     * Accepts any AccountingEntryConfig, not just this class; the color is compared by value and
     * the sign through the other object's accessor.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else {
            if (o instanceof AccountingEntryConfig) {
                AccountingEntryConfig other = (AccountingEntryConfig)o;
                if (this.amountColor != other.amountColor() || !this.sign.equals(other.sign())) {
                    result = false;
                }

                return result;
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int color = this.amountColor;
        // XORs the color with 1000003, multiplies by 1000003 with wrapping int arithmetic, then
        // XORs in the sign's hash; enum hashes are identity-based, so the result can differ
        // between JVM runs and should not be persisted.
        return (color ^ 1000003) * 1000003 ^ this.sign.hashCode();
    }

    public String toString() {
        return "AccountingEntryConfig{amountColor=" + this.amountColor + ", sign=" + this.sign + "}";
    }

    private AccountingEntryConfigValue(int amountColor, AccountingEntryConfig.Sign sign) {
        this.amountColor = amountColor;
        this.sign = sign;
    }

    static final class Builder extends AccountingEntryConfig.Builder {
        /**
         * Boxed so that null means never set; setAmountColor takes an int, so after one call this
         * is never null again.
         */
        private Integer amountColor;
        private AccountingEntryConfig.Sign sign;

        Builder() {
        }

        @Override
        public AccountingEntryConfig.Builder setAmountColor(int amountColor) {
            this.amountColor = amountColor;
            return this;
        }

        /**
         * Appends the name of each unset property, so with neither set the exception reads
         * "Missing required properties: amountColor sign"; the builder is not cleared, so repeated
         * calls return equal values.
         */
        @Override
        public AccountingEntryConfig build() {
            Integer color;
            String missing;
            collectMissing: {
                missing = "";
                color = this.amountColor;
                String appended = missing;
                if (color == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(missing);
                    builder.append(" amountColor");
                    appended = builder.toString();
                }

                missing = appended;
                if (this.sign != null) {
                    break collectMissing;
                }

                StringBuilder builder = new StringBuilder();
                builder.append(appended);
                builder.append(" sign");
                missing = builder.toString();
            }

            if (missing.isEmpty()) {
                color = this.amountColor;
                return new AccountingEntryConfigValue(color, this.sign);
            }
            throw new IllegalStateException(String.valueOf("Missing required properties:").concat(missing));
        }

        @Override
        public AccountingEntryConfig.Builder setSign(AccountingEntryConfig.Sign sign) {
            // Rejects null here with a NullPointerException, so the null check in build only
            // catches a sign that was never set.
            this.sign = Objects.<AccountingEntryConfig.Sign>requireNonNull(sign, "Null sign");
            return this;
        }
    }
}
