/*
 * Collects transaction view models into per-month buckets and flattens them into list rows: one
 * section header from the summarizer followed by that month's items. Callers clear, then add each
 * view model, then call buildItems. The bucket map is the only mutable state and persists until
 * clear, so skipping clear mixes in items from the previous build. The month for each transaction
 * comes from the date picked by the configured default date type.
 */
package com.albedor.tpmw.transaction.app.history.list.presenter;

import com.google.common.collect.Ordering;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.history.list.SectionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionGrouper {

    /**
     * Keys are Calendars built by toMonthCalendar; every key for a given month and year is built
     * from the same epoch base, so equal months produce equal keys and share one list.
     */
    private final Map<Calendar, List<TransactionItem>> transactionsByDate = new HashMap<>();
    private final TpmwTransactionApp.Config settings;
    private final TransactionSummarizer summarizer;

    TransactionGrouper(TpmwTransactionApp.Config tpmwSettings, TransactionSummarizer summarizer) {
        this.settings = tpmwSettings;
        this.summarizer = summarizer;
    }

    public static TransactionGrouper create(TpmwTransactionApp.Config tpmwSettings, TransactionSummarizer summarizer) {
        return new TransactionGrouper(tpmwSettings, summarizer);
    }

    // Month key: the 15th of the transaction's month and year, all other fields from the epoch.
    private Calendar toMonthCalendar(Transaction2 transaction) {
        // Both calendars use the default time zone, so the month boundary follows local time.
        Calendar valueDate = Calendar.getInstance();
        valueDate.setTimeInMillis(getSortTime(transaction));
        Calendar monthDate = Calendar.getInstance();
        monthDate.setTimeInMillis(0);
        monthDate.set(Calendar.DAY_OF_MONTH, 15);
        monthDate.set(Calendar.MONTH, valueDate.get(Calendar.MONTH));
        monthDate.set(Calendar.YEAR, valueDate.get(Calendar.YEAR));
        return monthDate;
    }

    private long getSortTime(Transaction2 dto) {
        Timestamp date;
        // In POSTING mode the value date wins when present, with the posting date as fallback;
        // every other mode, including EFFECTIVE, uses the posting date.
        switch (settings.getDefaultDateType()) {
            case POSTING:
                if (dto.getValueDate().isPresent()) {
                    date = dto.getValueDate().get();
                } else {
                    date = dto.getPostingDate();
                }
                break;
            default:
                date = dto.getPostingDate();
        }
        return date.getMilliseconds();
    }

    private List<TransactionItem> getTransactionsFor(Calendar month) {
        List<TransactionItem> transactions = transactionsByDate.get(month);
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        // Sorting happens in place on the stored list, so the order set by the configured sorter
        // is also the order the summarizer receives.
        Collections.sort(transactions, settings.getTransactionListSorter());
        return transactions;
    }

    private boolean isEffectiveMode(TpmwTransactionApp.Config.DateType defaultDateType) {
        return defaultDateType.equals(TpmwTransactionApp.Config.DateType.EFFECTIVE);
    }

    private void sortDescending(List<Calendar> months) {
        // Calendar compares by time, so reversing natural order puts the newest month first.
        Collections.sort(months, Ordering.natural().reverse());
    }

    public void add(TransactionViewModel transactionViewModel) {
        Transaction2 transaction2 = transactionViewModel.getTransaction();
        // Items are flagged to show the effective timestamp only when the default date type is
        // EFFECTIVE.
        TransactionItem listItem = TransactionItem.builder()
                .setTransactionViewModel(transactionViewModel)
                .setShowEffectiveTimestamp(isEffectiveMode(settings.getDefaultDateType()))
                .build();
        Calendar month = toMonthCalendar(transaction2);
        List<TransactionItem> transactions = transactionsByDate.get(month);
        if (transactions == null) {
            transactions = new ArrayList<>();
            transactionsByDate.put(month, transactions);
        }
        transactions.add(listItem);
    }

    /**
     * With items in two months the result is the newer header, its sorted items, then the older
     * header and its items; with nothing added the result is empty.
     */
    public List<ListItem> buildItems() {
        List<ListItem> result = new ArrayList<>();
        List<Calendar> months = new ArrayList<>(transactionsByDate.keySet());
        sortDescending(months);
        for (Calendar month : months) {
            List<TransactionItem> transactions = getTransactionsFor(month);
            SectionItem summary = summarizer.summarize(month.getTime(), transactions);
            result.add(summary);
            result.addAll(transactions);
        }
        return result;
    }

    public void clear() {
        transactionsByDate.clear();
    }
}
