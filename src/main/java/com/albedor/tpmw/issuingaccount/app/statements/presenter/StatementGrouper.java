/*
 * Collects mapped statements into per-year buckets and flattens them into list rows, newest year
 * first and newest statement first within each year. add wraps each StatementDetails in a row
 * carrying its label and show-state flag, and files it under a Calendar key for its posting year.
 * buildList sorts and emits the rows, optionally preceded by a year header. The buckets persist
 * between calls, so rebuilding a list needs clear first.
 */
package com.albedor.tpmw.issuingaccount.app.statements.presenter;

import android.content.Context;

import com.google.common.collect.Ordering;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.issuingaccount.app.statement.Statement;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.SectionItem;
import com.albedor.tpmw.issuingaccount.app.statement.config.StatementListConfig;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Package */
class StatementGrouper {
  /**
   * Keys are Calendars that differ only in their year, so equal years give equal keys, and natural
   * order is chronological.
   */
  private Map<Calendar, List<Statement>> statementsByYear = new HashMap<>();

  private final StatementListConfig settings;
  private final DateAndTimeFormatter dateFormatter;

  /* Package */
  StatementGrouper(StatementListConfig settings, DateAndTimeFormatter dateFormatter) {
    this.settings = settings;
    this.dateFormatter = dateFormatter;
  }

  static StatementGrouper create(StatementListConfig settings, Context context) {
    final DateAndTimeFormatter dateFormatter = DateAndTimeFormatter.builder(context)
      .setShowDate(DateAndTimeFormatter.DateStyle.YEAR_ONLY)
      .build();
    return new StatementGrouper(settings, dateFormatter);
  }

  private String labelFor(StatementDetails statement) {
    // The range label is used only for RANGE dates when the statement has one; otherwise the
    // default label applies.
    if (this.settings.getDateType().equals(StatementListConfig.DateType.RANGE) && statement.getRangeLabel().isPresent()){
      return statement.getRangeLabel().get();
    }
    return statement.getDefaultLabel();
  }

  void add(StatementDetails statementDetails) {
    final Statement statement = Statement.builder()
      .setStatementViewModel(statementDetails)
      .setShowState(settings.isShowState())
      .setFormattedDate(labelFor(statementDetails))
      .build();
    final Calendar datePosted = Calendar.getInstance();
    datePosted.setTimeInMillis(statementDetails.getStatement().getDatePosted().getMilliseconds());
    // Starting from millis 0 and setting only the year leaves every other field identical. Two
    // statements posted in different months of one year therefore share a key.
    final Calendar year = Calendar.getInstance();
    year.setTimeInMillis(0);
    year.set(Calendar.YEAR, datePosted.get(Calendar.YEAR));
    List<Statement> statementsForYear = statementsByYear.get(year);
    if (statementsForYear == null) {
      statementsForYear = new ArrayList<>();
      statementsByYear.put(year, statementsForYear);
    }
    statementsForYear.add(statement);
  }

  List<StatementItem> buildList() {
    final List<StatementItem> statements = new ArrayList<>();
    List<Calendar> sortedKeys = new ArrayList<>(statementsByYear.keySet());
    // Reverse natural order puts later years first.
    Collections.sort(sortedKeys, Ordering.natural().reverse());
    for (Calendar year : sortedKeys) {
      List<Statement> statementsForYear = statementsByYear.get(year);
      if (statementsForYear == null) {
        statementsForYear = new ArrayList<>();
      }
      // Comparing rhs to lhs sorts newest first. With lhs at 100 ms and rhs at 200 ms the result
      // is positive, so rhs is placed before lhs.
      Collections.sort(statementsForYear, (lhs, rhs) -> Long.compare(
        rhs.getStatementViewModel().getStatement().getDatePosted().getMilliseconds(),
        lhs.getStatementViewModel().getStatement().getDatePosted().getMilliseconds()
      ));
      if (settings.isGroupByYear()) {
        // The header text is the key's millis formatted by the year-only formatter built in
        // create.
        statements.add(SectionItem.ofYear(dateFormatter.format(year.getTime().getTime())));
      }
      statements.addAll(statementsForYear);
    }
    return statements;
  }

  void clear() {
    statementsByYear.clear();
  }
}
