/*
 * Turns a SyncRequest into the key-value rows of the issuing account detail screen. mapKeyValues
 * fills one KeyValueList with three sections in a fixed order: limit, transactions since the last
 * statement, and account details. Each section is built by its own method from the account's
 * additional info and currency. After the visible items, a card information section header is
 * appended. Amounts are formatted by the injected CurrencyFormatter in the account currency, and
 * every section header uses the branding accent colour.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.core.util.KeyValueList;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueListBuilder;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.app.ui.mapping.KeyValueMapper;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.swisscard.prod.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class IssuingAccountDetailsProvider implements KeyValueMapper {
    /**
     * Resolved once in the constructor and reused for every section header and for the card
     * information header.
     */
    private final int accentColor;
    private final Logger log = LoggerFactory.getLogger(IssuingAccountDetailsProvider.class);

    private final Context context;
    private final CurrencyFormatter formatter;

    IssuingAccountDetailsProvider(Context context, CurrencyFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
        this.accentColor = BrandingColors.accentColor(context);
    }

    private void addAccountDetails(IssuingAccount issuingAccount, KeyValueList list) {

        KeyValueList.Builder builder = new KeyValueList.Builder(context);
        // The section header is set before any field. The account id row appears only when
        // integratorIssuingAccountId exists, while the currency row is always added.
        builder.setTotal(R.string.scd_cardDetailsScreen_accountDetailsSection_titleLabel_text, accentColor);
        Optional<StringItem> optionalIntegratorIssuingAccountId =
                issuingAccount
                        .getAdditionalInfo()
                        .getOptional("integratorIssuingAccountId");

        if (optionalIntegratorIssuingAccountId.isPresent()) {
            builder.addField(
                    R.string.scd_cardDetailsScreen_accountId_titleLabel_text,
                    optionalIntegratorIssuingAccountId.get().getValue());
        }

        builder.addField(
                R.string.scd_cardDetailsScreen_currency_titleLabel_text,
                issuingAccount.getCurrency().getCode());

        // The billingCycle entry is passed to DateUtils2 as an Optional, so the absent case is
        // left to it. The invoice row is added only when a date comes back, formatted in the
        // medium date style.
        Optional<Calendar> nextPaymentDueDate =
                DateUtils2.nextInvoiceDate(
                        issuingAccount.getAdditionalInfo().getOptional("billingCycle"));

        if (nextPaymentDueDate.isPresent()) {
            builder.addField(
                    R.string.scd_cardDetailsScreen_nextInvoiceLabel_text,
                    DateAndTimeFormatter.builder(context)
                            .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
                            .format(nextPaymentDueDate.get()));
        }

        // The finished section is merged into the list shared by all three section methods, which
        // is how each section reaches mapKeyValues.
        list.merge(builder.build());
    }

    private void addLimitSection(IssuingAccount issuingAccount, KeyValueList list) {
        KeyValueList.Builder builder = new KeyValueList.Builder(context);

        Optional<StringItem> optionalLimit =
                issuingAccount.getAdditionalInfo().getOptional("limit");

        // The header is set whether or not a limit exists, so the section header is built even for
        // accounts without a limit entry.
        builder.setTotal(R.string.scd_cardDetailsScreen_cardAccountLimitSection_titleLabel_text, accentColor);

        if (optionalLimit.isPresent()) {
            // The limit string is parsed with new BigDecimal, which throws NumberFormatException
            // for a non-numeric value. A value of "1500", for example, becomes the amount 1500 in
            // the account currency before formatting.
            builder.addField(
                    R.string.scd_cardDetailsScreen_monthlyLimit_titleLabel_text,
                    formatter.format(
                            CurrencyAmount.builder()
                                    .setCurrencyCode(issuingAccount.getCurrency())
                                    .setAmount(new BigDecimal(optionalLimit.get().getValue()))
                                    .build()));
        }

        list.merge(builder.build());
    }

    private void addTransactionSection(IssuingAccount issuingAccount, KeyValueList list) {
        KeyValueList.Builder builder = new KeyValueList.Builder(context);
        Optional<StringItem> optionalPurchaseAmountSinceLastStatement =
                issuingAccount
                        .getAdditionalInfo()
                        .getOptional("purchaseAmountSinceLastStatement");

        builder.setTotal(R.string.scd_cardDetailsScreen_transactions_titleLabel_text, accentColor);
        // As with the limit, the amount row requires the additional info entry to be present and
        // to hold a numeric string, and the header is added either way.
        if (optionalPurchaseAmountSinceLastStatement.isPresent()) {

            builder.addField(
                    R.string.scd_cardDetailsScreen_transactionsSinceLastInvoice_titleLabel_text,
                    formatter.format(
                            CurrencyAmount.builder()
                                    .setCurrencyCode(issuingAccount.getCurrency())
                                    .setAmount(
                                            new BigDecimal(
                                                    optionalPurchaseAmountSinceLastStatement
                                                            .get()
                                                            .getValue()))
                                    .build()));
        }

        list.merge(builder.build());
    }

    @Override
    public List<KeyValueElement> mapKeyValues(SyncRequest syncRequest) {
        IssuingAccount issuingAccount = syncRequest.getIssuingAccount();
        ImmutableList.Builder<KeyValueElement> list = ImmutableList.builder();

        // The order of the three calls below is the display order: limit, then transactions, then
        // account details.
        KeyValueList keyValueList = new KeyValueList();
        addLimitSection(issuingAccount, keyValueList);
        addTransactionSection(issuingAccount, keyValueList);
        addAccountDetails(issuingAccount, keyValueList);

        // Only the visible items of the merged list are copied. The card information header is
        // appended afterwards from its own builder, so it always ends the returned ImmutableList,
        // which callers cannot modify.
        list.addAll(keyValueList.visibleItems());
        list.addAll(
                new KeyValueListBuilder()
                        .addSection(
                                R.string.scd_cardDetailsScreen_cardInformationSection_titleLabel_text,
                                accentColor)
                        .build());
        return list.build();
    }
}
