/*
 * Turns a raw account-state string into IssuingAccount.AccountState using exact, case-sensitive
 * matches. Any other text becomes UNKNOWN, and a null string makes the switch throw
 * NullPointerException.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.albedor.tpmw.issuingaccount.IssuingAccount;

final class AccountStateMapper {

    static IssuingAccount.AccountState parseState(final String rawState) {
        switch (rawState) {
            case "ACTIVE":
                return IssuingAccount.AccountState.ACTIVE;
            case "BLOCKED_BY_ISSUER":
                return IssuingAccount.AccountState.BLOCKED_BY_ISSUER;
            case "DELETED":
                return IssuingAccount.AccountState.DELETED;
            default:
                return IssuingAccount.AccountState.UNKNOWN;
        }
    }
}
