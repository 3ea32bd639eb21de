/*
 * Filters issuing accounts by a substring test on one additional-info entry for the account
 * selection screen, and lists the actions that screen supports.
 */
package com.albedor.scd.app.presentation.issuingaccount.selection;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the issuing accounts whose additional info for the key contains the value,
 * and, if includeMissing is set, those without additional info for the key.
 */
public class IssuingAccountFilter implements IssuingAccountListFilter.FilterTransform {

    private String key;
    private String value;
    private boolean includeMissing;

    public IssuingAccountFilter(String key, String value, boolean includeMissing) {
        this.key = key;
        this.value = value;
        this.includeMissing = includeMissing;
    }

    @Override
    public List<IssuingAccount> filter(List<IssuingAccount> issuingAccounts) {
        // A null input gives an empty list instead of an exception.
        if (issuingAccounts != null) {
            // Guava's FluentIterable.toList returns an immutable list that keeps the input order.
            return FluentIterable.from(issuingAccounts).filter(this::matches).toList();
        }

        return new ArrayList<>();
    }

    private boolean matches(IssuingAccount issuingAccount) {
        Optional<StringItem> value = issuingAccount.getAdditionalInfo().find(key);
        // A substring test. For example, with value "PAPERLESS_STATEMENT", any stored text
        // containing that word matches. If the entry is present but does not contain the value,
        // the result is false whatever includeMissing is.
        return (value.isPresent() && value.get().getValue().contains(this.value))
            || (!value.isPresent() && includeMissing);
    }

    /**
     * The selection screen uses these constants both as the intent's action extra and, for
     * PAPERLESS_STATEMENT, as the text that filter searches for, so renaming a constant changes
     * which accounts match.
     */
    public enum SelectionAction {
        BALANCE_NOTIFICATION, STATEMENT_NOTIFICATION, PAPERLESS_STATEMENT, LOYALTY_PAY
    }
}
