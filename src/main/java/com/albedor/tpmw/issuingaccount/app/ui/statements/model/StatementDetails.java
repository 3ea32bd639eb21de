package com.albedor.tpmw.issuingaccount.app.ui.statements.model;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.issuingaccount.statements.Statement;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * View model of one statement: the statement itself plus the texts the list and details screens
 * show for it. {@link StatementDetailsMapper} builds it.
 */
public final class StatementDetails {
  private final Statement statement;
  private final String title;
  private final String stateText;
  private final String defaultLabel;
  private final Optional<String> rangeLabel;
  private final ImmutableMap<String, String> attributes;

  StatementDetails(Statement statement, String title, String stateText, String defaultLabel,
      Optional<String> rangeLabel, Map<String, String> attributes) {
    this.statement = statement;
    this.title = title;
    this.stateText = stateText;
    this.defaultLabel = defaultLabel;
    this.rangeLabel = rangeLabel;
    this.attributes = ImmutableMap.copyOf(attributes);
  }

  public Statement getStatement() {
    return statement;
  }

  public String getTitle() {
    return title;
  }

  public String getStateText() {
    return stateText;
  }

  /** The posting date, formatted. */
  public String getDefaultLabel() {
    return defaultLabel;
  }

  /** The period the statement covers, formatted; absent when it has no end date. */
  public Optional<String> getRangeLabel() {
    return rangeLabel;
  }

  public List<String> getTags() {
    return statement.getTags();
  }

  /** The additional info of the statement, each value formatted as text. */
  public Map<String, String> getAttributes() {
    return attributes;
  }

  public Summary getSummary() {
    final Calendar date = Calendar.getInstance();
    date.setTimeInMillis(statement.getDatePosted().getMilliseconds());
    return new Summary(title, date, statement.getAmount());
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatementDetails) {
      StatementDetails that = (StatementDetails) o;
      return statement.equals(that.statement) && title.equals(that.title)
          && stateText.equals(that.stateText) && defaultLabel.equals(that.defaultLabel)
          && rangeLabel.equals(that.rangeLabel) && attributes.equals(that.attributes);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(statement, title, stateText, defaultLabel, rangeLabel, attributes);
  }

  @Override
  public String toString() {
    return "StatementDetails{statement=" + statement + ", title=" + title + "}";
  }

  /** Title, posting date and amount of the statement, as the details header shows them. */
  public static final class Summary {
    private final String title;
    private final Calendar date;
    private final CurrencyAmount balance;

    Summary(String title, Calendar date, CurrencyAmount balance) {
      this.title = title;
      this.date = date;
      this.balance = balance;
    }

    public String getTitle() {
      return title;
    }

    public Calendar getDate() {
      return date;
    }

    public CurrencyAmount getBalance() {
      return balance;
    }
  }
}
