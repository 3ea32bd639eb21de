/*
 * Collects transaction view models into month buckets and turns them into a flat list of section
 * headers, each followed by its rows. Callers clear, add each model and then build. The buckets
 * stay in groupsByDate until the next clear, so build can be repeated. The configured date type
 * decides which timestamp picks a transaction's month and whether rows show the effective
 * timestamp. TransactionSummaryFactory supplies each header.
 */
package com.albedor.scd.app.transaction.list;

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

/**
 * Builder class responsible for Creating sorted list of {@link ListItem}.
 * All transactions will be grouped by month and sorted by date. The latest transactions will be at the top.
 */
public class TransactionGroupBuilder {

  private final TransactionSummaryFactory summarizer;
  /**
   * Keys come from monthKey, so the same month and year always give equal keys. Each list keeps
   * insertion order until build sorts it.
   */
  private final Map<Calendar, List<TransactionItem>> groupsByDate = new HashMap<>();
  private final TpmwTransactionApp.Config dateType;

  TransactionGroupBuilder(TpmwTransactionApp.Config dateType, TransactionSummaryFactory summarizer) {
    this.dateType = dateType;
    this.summarizer = summarizer;
  }
  public static TransactionGroupBuilder create(TpmwTransactionApp.Config dateType, TransactionSummaryFactory summarizer) {
    return new TransactionGroupBuilder(dateType, summarizer);
  }

  /**
   * A transaction on the 3rd and one on the 28th of the same month both map to the 15th of that
   * month and year, so they share a bucket. Starting from millis 0 keeps the time of day identical
   * across all keys, so equal month and year produce equal Calendars.
   */
  private Calendar monthKey(Transaction2 item) {
    Calendar monthKey = Calendar.getInstance();
    monthKey.setTimeInMillis(effectiveTimeMillis(item));
    // Normalized group key: the 15th of the transaction's month and year.
    Calendar practicalCalendar = Calendar.getInstance();
    practicalCalendar.setTimeInMillis(0L);
    practicalCalendar.set(Calendar.DAY_OF_MONTH, 15);
    practicalCalendar.set(Calendar.MONTH, monthKey.get(Calendar.MONTH));
    practicalCalendar.set(Calendar.YEAR, monthKey.get(Calendar.YEAR));

    return practicalCalendar;
  }

  /**
   * With POSTING configured, the value date is used when present and the posting date is the
   * fallback. Every other date type uses the posting date.
   */
  private long effectiveTimeMillis(Transaction2 item) {
    Timestamp date;
    switch (dateType.getDefaultDateType()) {
      case POSTING:
        date = item.getValueDate().isPresent() ? item.getValueDate().get() : item.getPostingDate();
        break;
      default:
        date = item.getPostingDate();
    }
    return date.getMilliseconds();
  }

  /**
   * Sorts the stored bucket in place, newest default timestamp first, and breaks ties by reference
   * value in ascending order. An unknown key yields a new empty list that is not stored.
   */
  private List<TransactionItem> getSortedGroup(Calendar key) {
    List<TransactionItem> transactionItems = groupsByDate.get(key);
    if (transactionItems == null) {
      transactionItems = new ArrayList<>();
    }
    Collections.sort(transactionItems, (left, right) -> {
      long leftTimestamp = left.transactionViewModel()
              .getDefaultTimestamp().getMilliseconds();
      long rightTimestamp = right.transactionViewModel()
              .getDefaultTimestamp().getMilliseconds();
      int result = Long.compare(rightTimestamp, leftTimestamp);
      if (result == 0) {
        return left.transactionViewModel().getTransaction().getReference().getValue()
                .compareTo(right.transactionViewModel().getTransaction().getReference().getValue());
      }
      return result;
    });
    return transactionItems;
  }

  private boolean isEffective(TpmwTransactionApp.Config.DateType type) {
    return type.equals(TpmwTransactionApp.Config.DateType.EFFECTIVE);
  }

  /**
   * Calendar compares by instant, so reversing the natural order puts the latest month first.
   */
  private void sortDescending(List<Calendar> calendars) {
    Collections.sort(calendars, Ordering.natural().reverse());
  }

  /**
   * Rows show the effective timestamp only when the configured default date type is EFFECTIVE.
   */
  public void add(TransactionViewModel item) {
    Transaction2 transaction = item.getTransaction();
    TransactionItem txItem = TransactionItem.builder().setTransactionViewModel(item)
            .setShowEffectiveTimestamp(isEffective(dateType.getDefaultDateType())).build();

    Calendar monthKey = monthKey(transaction);
    List<TransactionItem> transactionItems = groupsByDate.get(monthKey);
    if (transactionItems == null) {
      transactionItems = new ArrayList<>();
      groupsByDate.put(monthKey, transactionItems);
    }
    transactionItems.add(txItem);
  }

  public List<ListItem> build() {
    List<ListItem> result = new ArrayList<>();
    List<Calendar> keys = new ArrayList<>(groupsByDate.<Calendar>keySet());
    sortDescending(keys);

    for (Calendar key : keys) {
      List<TransactionItem> group = getSortedGroup(key);

      // The header date is the key's instant on the 15th of the month, which the summarizer
      // formats.
      SectionItem monthHeader = summarizer.createSummary(key.getTime(), group);

      result.add(monthHeader);
      result.addAll(group);
    }

    return result;
  }

  public void clear() {
    groupsByDate.clear();
  }

}
