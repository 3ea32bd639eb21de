/*
 * Turns a raw account-type string into IssuingAccount.AccountType using exact, case-sensitive
 * matches. Any other text becomes UNKNOWN, and a null string makes the switch throw
 * NullPointerException.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.albedor.tpmw.issuingaccount.IssuingAccount;

final class AccountTypeMapper {

    static IssuingAccount.AccountType parseType(final String rawState) {
        switch (rawState) {
            case "CREDIT":
                return IssuingAccount.AccountType.CREDIT;
            case "DEBIT":
                return IssuingAccount.AccountType.DEBIT;
            case "PREPAID":
                return IssuingAccount.AccountType.PREPAID;
            default:
                return IssuingAccount.AccountType.UNKNOWN;
        }
    }
}
