package com.albedor.tpmw.transaction.remote;

import static i.a.a.c.d_2.j;

import c.d.b.j_2;
import app.util.f_2;
import app.util.h_2;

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
import com.albedor.tpmw.transaction.TransactionEntry;
import com.albedor.tpmw.transaction.TransactionPage;
import com.albedor.tpmw.transaction.converter.AccountingEntryConverter;
import com.albedor.tpmw.transaction.converter.StatusConverter;
import com.albedor.tpmw.transaction.converter.TransactionTypeConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps a transactions response into a TransactionPage. Required fields are checked first. Optional
 * fields reach the builders only when present, so absent ones keep the builder defaults.
 */
public final class TransactionResponseMapper {
    private static CurrencyAmount toCurrencyAmount(BigDecimal amount, String currency) {
        return CurrencyAmount.builder()
                .setAmount(amount)
                .setCurrencyCode(CurrencyCode.of(currency))
                .build();
    }

    /**
     * When the name check fails, the whole merchant is absent, even if category, city or logo are
     * present.
     */
    private static Optional<Merchant> mapMerchant(GetTransactionsRequestV2.ResponseBody.Merchant merchant) {
        if (j(merchant.name)) {
            return Optional.of(
                    populateMerchant(
                            Merchant.builder()
                                    .setName(merchant.name),
                            merchant
                    ).build());
        } else {
            return Optional.absent();
        }
    }

    private static TransactionEntry mapTransaction(GetTransactionsRequestV2.ResponseBody.Transaction transaction, int rank)
            throws CoreException
    {
        // Runs before any builder call, so a transaction missing a required field fails before it
        // is partly mapped.
        validateTransaction(transaction);
        return populateTransaction(
                TransactionEntry.builder()
                        .setReference(TextValue.of(transaction.id))
                        .setTitle(transaction.title)
                        .setStatus(StatusConverter.parseStatus(transaction.state))
                        .setAmount(toCurrencyAmount(transaction.amount, transaction.currency))
                        .setType(AccountingEntryConverter.parseAccountingEntry(transaction.accountingEntry))
                        .setEffectiveDate(Timestamp.of(transaction.effectiveTimestamp))
                        .setTags(transaction.tags)
                        .setCategory(TransactionTypeConverter.parseType(transaction.type))
                        .setRank(rank),
                transaction
        ).build();
    }

    /**
     * Any failing transaction aborts the whole page, and no partial list is returned.
     */
    public static TransactionPage mapTransactions(GetTransactionsRequestV2.ResponseBody body, int rankOffset)
            throws CoreException
    {
        List<TransactionEntry> transactions = new ArrayList<>();
        for (GetTransactionsRequestV2.ResponseBody.Transaction transaction : body.transactions) {
            // Rank is the offset plus the position on this page. For example, with rankOffset 20
            // the third transaction gets rank 22, so ranks continue across pages.
            transactions.add(mapTransaction(transaction, rankOffset + transactions.size()));
        }
        // The second argument is true exactly when the response carries a non-null before value.
        return TransactionPage.of(transactions, body.before != null);
    }

    private static Merchant.Builder populateMerchant(Merchant.Builder builder, GetTransactionsRequestV2.ResponseBody.Merchant merchant) {
        String categoryCode = merchant.merchantCategoryCode;
        String categoryScheme = merchant.merchantCategoryScheme;
        // A scheme without a code is ignored. A code without a scheme falls back to the default
        // scheme.
        if (j(categoryCode)) {
            if (j(categoryScheme)) {
                builder.setMerchantCategory(MerchantCategory.of(categoryScheme, categoryCode));
            } else {
                builder.setMerchantCategory(MerchantCategory.ofDefaultScheme(categoryCode));
            }
        }
        if (j(merchant.city)) {
            builder.setCity(merchant.city);
        }
        if (j(merchant.postalCode)) {
            builder.setPostalCode(merchant.postalCode);
        }
        if (j(merchant.country)) {
            builder.setCountry(CountryCode.of(merchant.country));
        }
        if (j(merchant.logoUrl)) {
            builder.setLogoUrl(Url.of(merchant.logoUrl));
        }
        return builder;
    }

    private static TransactionEntry.Builder populateTransaction(TransactionEntry.Builder builder, GetTransactionsRequestV2.ResponseBody.Transaction transaction)
            throws CoreException
    {
        Map<String, j_2> additionalInfo = transaction.additionalInfo;
        // A null map still sets AdditionalInfo.empty(), so the entry always has additional info
        // set.
        if (additionalInfo != null) {
            builder.setAdditionalInfo(AdditionalInfoParser.parse(additionalInfo));
        } else {
            builder.setAdditionalInfo(AdditionalInfo.empty());
        }

        if (j(transaction.cardId)) {
            builder.setCardId(Optional.of(TextValue.of(transaction.cardId)));
        }

        if (j(transaction.issuingAccountId)) {
            builder.setIssuingAccountId(TextValue.of(transaction.issuingAccountId));
        }

        // The original amount needs both the currency and the amount. If only one is present,
        // neither is set.
        if (j(transaction.currencyOrigin) && transaction.amountOrigin != null) {
            builder.setOriginalAmount(toCurrencyAmount(transaction.amountOrigin, transaction.currencyOrigin));
        }

        if (transaction.exchangeRate != null) {
            builder.setExchangeRate(transaction.exchangeRate);
        }

        // The fee and the VAT are always priced in the transaction currency, never in the origin
        // currency.
        if (transaction.processingFee != null) {
            builder.setProcessingFee(toCurrencyAmount(transaction.processingFee, transaction.currency));
        }

        if (transaction.vat != null) {
            builder.setVat(toCurrencyAmount(transaction.vat, transaction.currency));
        }

        if (transaction.postingTimestamp != null) {
            builder.setPostingDate(Timestamp.of(transaction.postingTimestamp));
        }

        if (j(transaction.infoText)) {
            builder.setDescription(transaction.infoText);
        }

        if (transaction.merchant != null) {
            // The merchant field is set to an Optional here, which stays absent when mapMerchant
            // rejects the merchant.
            builder.setMerchant(mapMerchant(transaction.merchant));
        }

        return builder;
    }

    private static void validateTransaction(GetTransactionsRequestV2.ResponseBody.Transaction transaction)
            throws CoreException {
        h_2.a(transaction.title, "title");
        h_2.a(transaction.id, "id");
        h_2.a(transaction.currency, "currency");
        h_2.a(transaction.state, "state");
        h_2.a(transaction.accountingEntry, "accountingEntry");
        f_2.a(transaction.amount, "amount");
        f_2.a(transaction.effectiveTimestamp, "effectiveTimestamp");
        f_2.a(transaction.tags, "tags");
    }
}
