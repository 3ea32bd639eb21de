package com.albedor.tpmw.issuingaccount.app.ui.statements.model;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.additionalinfo.Item;
import com.albedor.tpmw.core.common.additionalinfo.ToStringVisitor;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.statements.Statement;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the {@link StatementDetails} of a statement. A statement without a title is shown under
 * the generic statement title; its state is shown as words ("Past due" for PAST_DUE).
 */
public final class StatementDetailsMapper {
  private final Context context;
  private final ToStringVisitor attributeFormatter;
  private final DateAndTimeFormatter dateFormatter;

  private StatementDetailsMapper(Context context, ToStringVisitor attributeFormatter,
      DateAndTimeFormatter dateFormatter) {
    this.context = context;
    this.attributeFormatter = attributeFormatter;
    this.dateFormatter = dateFormatter;
  }

  /**
   * Amounts stay amounts in the details (the views format them), so the currency formatter is not
   * kept; the attribute formatter carries its own.
   */
  public static StatementDetailsMapper create(Context context, ToStringVisitor attributeFormatter,
      CurrencyFormatter currencyFormatter, DateAndTimeFormatter dateFormatter) {
    return new StatementDetailsMapper(context, attributeFormatter, dateFormatter);
  }

  private String stateText(Statement.StatementState state) {
    final String words = state.name().replace('_', ' ').toLowerCase(Locale.ROOT);
    return Character.toUpperCase(words.charAt(0)) + words.substring(1);
  }

  public StatementDetails map(Statement statement) {
    final String title = statement.getTitle().or(context.getString(R.string.issuingAccount_statement_title));
    final String defaultLabel = dateFormatter.format(statement.getDatePosted().getMilliseconds());
    Optional<String> rangeLabel = Optional.absent();
    if (statement.getDateTo().isPresent()) {
      rangeLabel = Optional.of(dateFormatter.format(statement.getDateFrom().getMilliseconds())
          + " - " + dateFormatter.format(statement.getDateTo().get().getMilliseconds()));
    }
    final Map<String, String> attributes = new LinkedHashMap<>();
    for (Map.Entry<String, Item> entry : statement.getAdditionalInfo().getItems().entrySet()) {
      attributes.put(entry.getKey(), attributeFormatter.toString(entry.getValue()));
    }
    return new StatementDetails(statement, title, stateText(statement.getState()), defaultLabel,
        rangeLabel, attributes);
  }
}
