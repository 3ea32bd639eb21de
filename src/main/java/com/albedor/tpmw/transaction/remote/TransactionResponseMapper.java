/*
 * Converts a transactions response body into a page of ranked Transaction2 values, using only
 * static methods and no shared state. mapTransactions is the single public entry and walks the
 * transactions in response order. For each one, mapTransaction validates and sets the required
 * fields, then passes the builder to populateTransaction for the optional ones.
 * populateTransaction sends any merchant to mapMerchant, which calls populateMerchant only when
 * the merchant has a name.
 */
package com.albedor.tpmw.transaction.remote;

import static org.apache.commons.lang3.StringUtils.isNotEmpty;

import com.google.gson.JsonElement;
import app.util.NullChecker;
import app.util.StringChecks;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CountryCode;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.Url;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.albedor.tpmw.transaction.Merchant;
import com.albedor.tpmw.transaction.MerchantCategory;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.converter.AccountingEntryConverter;
import com.albedor.tpmw.transaction.converter.StatusConverter;
import com.albedor.tpmw.transaction.converter.TransactionTypeConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps a transactions response into a TransactionPage2. Required fields are checked first. Optional
 * fields reach the builders only when present, so absent ones keep the builder defaults.
 */
public final class TransactionResponseMapper {
    /**
     * Pairs an amount with a currency code parsed by CurrencyCode.of. The optional amounts further
     * down reuse the transaction's main currency.
     */
    private static CurrencyAmount toCurrencyAmount(BigDecimal amount, String currency) {
        return CurrencyAmount.builder()
                .setAmount(amount)
                .setCurrencyCode(CurrencyCode.of(currency))
                .build();
    }

    private static Optional<Merchant> mapMerchant(GetTransactionsRequestV2.ResponseBody.Merchant merchant) {
        // isNotEmpty is false for null and for the empty string, so either one gives an absent
        // merchant.
        if (isNotEmpty(merchant.name)) {
            return Optional.of(
                    populateMerchant(
                            Merchant.builder()
                                    .name(merchant.name),
                            merchant
                    ).build());
        } else {
            return Optional.absent();
        }
    }

    private static Transaction2 mapTransaction(GetTransactionsRequestV2.ResponseBody.Transaction transaction, int rank)
            throws CoreException
    {
        // Validation comes before any field is read into the builder, so a missing required field
        // fails before any converter sees it.
        validateTransaction(transaction);
        // The required fields go into the builder in one chain, populateTransaction then adds the
        // optional ones, and build is called only after that.
        return populateTransaction(
                Transaction2.builder()
                        .setReference(TextValue.of(transaction.id))
                        .setTitle(transaction.title)
                        .setStatus(StatusConverter.parseStatus(transaction.state))
                        .setAmount(toCurrencyAmount(transaction.amount, transaction.currency))
                        .setType(AccountingEntryConverter.parseAccountingEntry(transaction.accountingEntry))
                        .setPostingDate(Timestamp.of(transaction.effectiveTimestamp))
                        .setTags(transaction.tags)
                        .setCategory(TransactionTypeConverter.parseType(transaction.type))
                        .setRank(rank),
                transaction
        ).build();
    }

    /**
     * rankOffset lets a later page carry on the rank numbering from the earlier pages.
     */
    public static TransactionPage2 mapTransactions(GetTransactionsRequestV2.ResponseBody body, int rankOffset)
            throws CoreException
    {
        List<Transaction2> transactions = new ArrayList<>();
        // body.transactions must not be null, because the enhanced for loop dereferences it; an
        // empty list gives an empty page.
        for (GetTransactionsRequestV2.ResponseBody.Transaction transaction : body.transactions) {
            // The rank is read before the add, so ranks run on from rankOffset: an offset of 20
            // with three transactions gives 20, 21 and 22. If any transaction throws, the whole
            // page is lost.
            transactions.add(mapTransaction(transaction, rankOffset + transactions.size()));
        }
        // The page flag is true exactly when the response carries a non-null before value.
        return TransactionPage2.of(transactions, body.before != null);
    }

    private static Merchant.Builder populateMerchant(Merchant.Builder builder, GetTransactionsRequestV2.ResponseBody.Merchant merchant) {
        String categoryCode = merchant.merchantCategoryCode;
        String categoryScheme = merchant.merchantCategoryScheme;
        // A code without a scheme uses the default scheme, while a scheme without a code sets no
        // category at all.
        if (isNotEmpty(categoryCode)) {
            if (isNotEmpty(categoryScheme)) {
                builder.merchantCategory(MerchantCategory.of(categoryScheme, categoryCode));
            } else {
                builder.merchantCategory(MerchantCategory.ofDefaultScheme(categoryCode));
            }
        }
        if (isNotEmpty(merchant.city)) {
            builder.city(merchant.city);
        }
        if (isNotEmpty(merchant.postalCode)) {
            builder.postalCode(merchant.postalCode);
        }
        if (isNotEmpty(merchant.country)) {
            builder.countryCode(CountryCode.of(merchant.country));
        }
        if (isNotEmpty(merchant.logoUrl)) {
            builder.logoUrl(Url.of(merchant.logoUrl));
        }
        return builder;
    }

    private static Transaction2.Builder populateTransaction(Transaction2.Builder builder, GetTransactionsRequestV2.ResponseBody.Transaction transaction)
            throws CoreException
    {
        Map<String, JsonElement> additionalInfo = transaction.additionalInfo;
        // The account is always set, because missing additional info gives AdditionalInfo.empty
        // instead of leaving the builder default.
        if (additionalInfo != null) {
            builder.setAccount(AdditionalInfoParser.parseAdditionalInfo(additionalInfo));
        } else {
            builder.setAccount(AdditionalInfo.empty());
        }

        // This value and issuingAccountId are copied as TextValue only when non-empty, so empty
        // strings leave those builder fields at their defaults.
        if (isNotEmpty(transaction.cardId)) {
            builder.setMerchant(Optional.of(TextValue.of(transaction.cardId)));
        }

        if (isNotEmpty(transaction.issuingAccountId)) {
            builder.setOriginalReference(TextValue.of(transaction.issuingAccountId));
        }

        // The original amount needs both parts, so an amount without a currency, or a currency
        // without an amount, is dropped.
        if (isNotEmpty(transaction.currencyOrigin) && transaction.amountOrigin != null) {
            builder.setOriginalAmount(toCurrencyAmount(transaction.amountOrigin, transaction.currencyOrigin));
        }

        // The exchange rate goes to the builder as it is, with no currency attached.
        if (transaction.exchangeRate != null) {
            builder.setFee(transaction.exchangeRate);
        }

        // This amount and the next are given in the main transaction currency, which
        // validateTransaction has already checked.
        if (transaction.processingFee != null) {
            builder.setSettledAmount(toCurrencyAmount(transaction.processingFee, transaction.currency));
        }

        if (transaction.vat != null) {
            builder.setExchangeAmount(toCurrencyAmount(transaction.vat, transaction.currency));
        }

        // Only the effective timestamp is required, so the value date is set only when a posting
        // timestamp is present.
        if (transaction.postingTimestamp != null) {
            builder.setValueDate(Timestamp.of(transaction.postingTimestamp));
        }

        if (isNotEmpty(transaction.infoText)) {
            builder.setDescription(transaction.infoText);
        }

        // A merchant object with an empty name still sets the location, to an absent Optional,
        // rather than leaving it unset.
        if (transaction.merchant != null) {
            builder.setLocation(mapMerchant(transaction.merchant));
        }

        return builder;
    }

    /**
     * Looks only at raw response fields before any conversion; optional fields are checked for
     * presence where populateTransaction uses them.
     */
    private static void validateTransaction(GetTransactionsRequestV2.ResponseBody.Transaction transaction)
            throws CoreException {
        StringChecks.requireNotNull(transaction.title, "title");
        StringChecks.requireNotNull(transaction.id, "id");
        StringChecks.requireNotNull(transaction.currency, "currency");
        StringChecks.requireNotNull(transaction.state, "state");
        StringChecks.requireNotNull(transaction.accountingEntry, "accountingEntry");
        NullChecker.requireNonNull(transaction.amount, "amount");
        NullChecker.requireNonNull(transaction.effectiveTimestamp, "effectiveTimestamp");
        NullChecker.requireNonNull(transaction.tags, "tags");
    }
}
