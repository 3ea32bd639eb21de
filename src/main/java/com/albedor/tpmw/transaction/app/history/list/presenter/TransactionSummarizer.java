/*
 * Builds the section header for one month of transaction items: the date formatted in a large
 * month-and-year style and, when it can be computed, a signed net amount with a matching color.
 * Only PENDING and POSTED items take part. The first such item fixes the currency, and any other
 * counted item in a different currency drops the sum. summarize chooses between the full header
 * and a date-only header, and buildSummary combines the per-type totals.
 */
package com.albedor.tpmw.transaction.app.history.list.presenter;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.history.list.SectionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.viewmodel.CurrencyAmountViewModelFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class TransactionSummarizer {
    private final DateAndTimeFormatter dateFormatter;
    private final CurrencyAmountViewModelFactory amountFormatter;

    public TransactionSummarizer(DateAndTimeFormatter formatter, CurrencyAmountViewModelFactory moduleResources) {
        this.dateFormatter = formatter;
        this.amountFormatter = moduleResources;
    }

    /**
     * The formatter is fixed to LARGE_MONTH_YEAR here, while the constructor accepts any
     * formatter.
     */
    public static TransactionSummarizer create(Context context, CurrencyAmountViewModelFactory moduleResources) {
        DateAndTimeFormatter formatter = DateAndTimeFormatter
                .builder(context)
                .setShowDate(DateAndTimeFormatter.DateStyle.LARGE_MONTH_YEAR)
                .build();
        return new TransactionSummarizer(formatter, moduleResources);
    }

    /**
     * Returns the first item whose status is PENDING or POSTED, the same rule the sum and currency
     * checks use.
     */
    private Optional<TransactionItem> findFirstPosted(List<TransactionItem> transactionList) {
        for (TransactionItem transactionItem : transactionList) {
            Transaction2.TransactionStatus status = transactionItem.transactionViewModel().getTransaction().getStatus();
            if (Transaction2.TransactionStatus.PENDING.equals(status) || Transaction2.TransactionStatus.POSTED.equals(status)) {
                return Optional.of(transactionItem);
            }
        }
        return Optional.absent();
    }

    private Transaction2.TransactionType getEntryType(CurrencyAmount currencyAmount) {
        // Zero counts as DEBIT, so a month whose debits and credits cancel out gets the debit
        // color.
        if (currencyAmount.getAmount().compareTo(BigDecimal.ZERO) >= 0) {
            return Transaction2.TransactionType.DEBIT;
        } else {
            return Transaction2.TransactionType.CREDIT;
        }
    }

    private boolean hasSingleCurrency(CurrencyCode primaryCurrency, List<TransactionItem> transactionList) {
        for (TransactionItem transactionItem : transactionList) {
            Transaction2.TransactionStatus status = transactionItem.transactionViewModel().getTransaction().getStatus();
            CurrencyCode currencyCode = transactionItem.transactionViewModel().getTransaction().getAmount().getCurrencyCode();
            // Items in other statuses are ignored even when their currency differs.
            if ((Transaction2.TransactionStatus.PENDING.equals(status) || Transaction2.TransactionStatus.POSTED.equals(status)) && !primaryCurrency.equals(currencyCode)) {
                return false;
            }
        }
        return true;
    }

    private SectionItem buildSummary(Date valueDate, List<TransactionItem> transactionList, CurrencyCode primaryCurrency) {
        BigDecimal positiveSum = sumAmounts(transactionList, Transaction2.TransactionType.DEBIT);
        BigDecimal negativeSum = sumAmounts(transactionList, Transaction2.TransactionType.CREDIT);
        // Each side is summed from absolute values, so the total is debits minus credits: debits
        // of 120 and 30 with a credit of 50 give 100, typed DEBIT, and a credit of 200 against a
        // debit of 50 gives -150, typed CREDIT.
        BigDecimal totalSum = positiveSum.subtract(negativeSum);
        CurrencyAmount sum = CurrencyAmount.builder().setAmount(totalSum).setCurrencyCode(primaryCurrency).build();
        Transaction2.TransactionType type = getEntryType(sum);
        int color = amountFormatter.getAmountColor(type);

        String dateText = dateFormatter.format(valueDate.getTime());

        // The signed total and the type derived from it both go to the amount factory.
        CurrencyAmountViewModel sumText = amountFormatter.create(sum, type);

        return SectionItem.builder()
                .setFormattedDate(dateText)
                .setFormattedSum(Optional.of(sumText))
                .setTextColor(Optional.of(color))
                .build();
    }

    /**
     * Builds the header with only the formatted date; the sum and color are left unset.
     */
    private SectionItem buildEmptySummary(Date valueDate) {
        String dateText = dateFormatter.format(valueDate.getTime());

        return SectionItem.builder()
                .setFormattedDate(dateText)
                .build();
    }

    private BigDecimal sumAmounts(List<TransactionItem> transactionList, Transaction2.TransactionType type) {
        // Only counted items whose type equals the requested one are added, so an item of any
        // other type falls in neither sum.
        BigDecimal sum = new BigDecimal("0");

        for (TransactionItem transactionItem : transactionList) {
            Transaction2.TransactionStatus status = transactionItem.transactionViewModel().getTransaction().getStatus();
            if ((Transaction2.TransactionStatus.PENDING.equals(status) || Transaction2.TransactionStatus.POSTED.equals(status)) && type.equals(transactionItem.transactionViewModel().getTransaction().getType())) {
                sum = sum.add(transactionItem.transactionViewModel().getTransaction().getAmount().getAmount().abs());
            }
        }
        return sum;
    }

    SectionItem summarize(Date valueDate, List<TransactionItem> transactionList) {
        // A null or empty list, a list with no PENDING or POSTED item, and a mixed-currency list
        // all yield the date-only header.
        if (transactionList == null || transactionList.isEmpty()) {
            return buildEmptySummary(valueDate);
        }

        Optional<TransactionItem> firstAmount = findFirstPosted(transactionList);

        if (!firstAmount.isPresent()) {
            return buildEmptySummary(valueDate);
        } else {
            // The currency of the first counted item is the one every other counted item must
            // match.
            CurrencyCode primaryCurrency = firstAmount.get().transactionViewModel().getTransaction().getAmount().getCurrencyCode();

            if (!hasSingleCurrency(primaryCurrency, transactionList)) {
                return buildEmptySummary(valueDate);
            } else {
                return buildSummary(valueDate, transactionList, primaryCurrency);
            }
        }
    }
}
