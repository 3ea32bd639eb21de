/*
 * Turns a currency amount and its transaction type into a display model, with the sign and colour
 * taken from the debit or credit settings in the app config. create first picks a sign mode for
 * the type, then formats the same amount twice, with and without the currency, and adds the
 * currency's symbol. getAmountColor reads the colour from the same per-entry config.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;

public class CurrencyAmountViewModelFactory {

    private final TpmwTransactionApp.Config accountingConfig;
    private final CurrencyFormatter currencyFormatter;

    public CurrencyAmountViewModelFactory(TpmwTransactionApp.Config accountingConfig, CurrencyFormatter currencyFormatter) {
        this.accountingConfig = accountingConfig;
        this.currencyFormatter = currencyFormatter;
    }

    /**
     * Each side reads its own sign setting from the config, and any other type keeps the amount's
     * sign unchanged. A null type throws NullPointerException from the switch.
     */
    private CurrencyFormatter.SignMode getSignMode(Transaction2.TransactionType accountingEntry) {
        switch (accountingEntry) {
            case DEBIT:
                return toSignMode(accountingConfig.getDebitAccountingEntryConfig().sign());
            case CREDIT:
                return toSignMode(accountingConfig.getCreditAccountingEntryConfig().sign());
            default:
                return CurrencyFormatter.SignMode.AS_IT_IS;
        }
    }

    /**
     * Options other than MINUS and NON fall back to AS_IT_IS.
     */
    private CurrencyFormatter.SignMode toSignMode(TpmwTransactionApp.AccountingEntryConfig.Sign sign) {
        switch (sign) {
            case MINUS:
                return CurrencyFormatter.SignMode.MINUS;
            case NON:
                return CurrencyFormatter.SignMode.NON;
            default:
                return CurrencyFormatter.SignMode.AS_IT_IS;
        }
    }

    /**
     * Both strings share the sign mode and decimals, so they differ only in whether the currency
     * is shown.
     */
    public CurrencyAmountViewModel create(CurrencyAmount currencyAmount, Transaction2.TransactionType accountingEntry) {
        CurrencyFormatter.SignMode signMode = getSignMode(accountingEntry);
        return CurrencyAmountViewModel.builder()
                .setCurrencyAmount(currencyFormatter.formatWithSignMode(currencyAmount, CurrencyFormatter.CurrencyStyle.YES, CurrencyFormatter.Decimals.YES, signMode))
                .setCurrencyValue(currencyFormatter.formatWithSignMode(currencyAmount, CurrencyFormatter.CurrencyStyle.NO, CurrencyFormatter.Decimals.YES, signMode))
                .setCurrencyCode(currencyFormatter.getSymbol(currencyAmount.getCurrency()))
                .build();
    }

    /**
     * Unlike the sign lookup, this has no fallback: any type other than DEBIT or CREDIT throws
     * IllegalArgumentException.
     */
    public int getAmountColor(Transaction2.TransactionType accountingEntry) {
        switch (accountingEntry) {
            case DEBIT:
                return accountingConfig.getDebitAccountingEntryConfig().amountColor();
            case CREDIT:
                return accountingConfig.getCreditAccountingEntryConfig().amountColor();
            default:
                throw new IllegalArgumentException("accountingEntry not supported: " + accountingEntry);
        }
    }

}
