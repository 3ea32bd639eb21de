/*
 * Defines the read-only contract of a statement, its state enum and an abstract builder. The
 * builder() method returns AutoValueStatement's builder. Properties marked Optional come back as
 * Guava Optional, and the mandatory ones must be set before build().
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.List;

public abstract class Statement {

  /**
   * Mandatory.
   */
  public abstract TextValue getStatementId();

  /**
   * Optional.
   */
  public abstract Optional<String> getTitle();

  /**
   * Mandatory.
   */
  public abstract CurrencyAmount getAmount();

  /**
   * Mandatory.
   */
  public abstract Timestamp getDateFrom();

  /**
   * Mandatory.
   */
  public abstract Timestamp getDatePosted();

  /**
   * Optional.
   */
  public abstract Optional<Timestamp> getDateTo();

  /**
   * Mandatory.
   */
  public abstract StatementState getState();

  /**
   * Mandatory.
   */
  public abstract List<String> getTags();

  /**
   * Mandatory.
   */
  public abstract AdditionalInfo getAdditionalInfo();

  /**
   * Each call returns a fresh builder, so no builder state is shared between statements.
   */
  public static StatementBuilder builder() {
    return new AutoValueStatement.AutoValueStatementBuilder();
  }

  public enum StatementState {
    PAID,
    PAST_DUE,
    PENDING,
    UNKNOWN
  }

  /**
   * Every setter returns the builder so calls can be chained. In AutoValueStatement's builder,
   * build() throws IllegalStateException when a mandatory property is missing.
   */
  public abstract static class StatementBuilder {

    public abstract StatementBuilder setStatementId(final TextValue statementId);

    public abstract StatementBuilder setTitle(final String title);

    public abstract StatementBuilder setAmount(final CurrencyAmount amount);

    public abstract StatementBuilder setDateFrom(final Timestamp dateFrom);

    public abstract StatementBuilder setDatePosted(final Timestamp datePosted);

    public abstract StatementBuilder setDateTo(final Timestamp dateTo);

    public abstract StatementBuilder setState(final StatementState state);

    public abstract StatementBuilder setTags(final List<String> tags);

    public abstract StatementBuilder setAdditionalInfo(final AdditionalInfo additionalInfo);

    public abstract Statement build();
  }
}
