/*
 * Holds a Statement value together with the builder that creates it. Callers get the builder from
 * Statement.builder(), call the setters in any order, then call build(). The required setters
 * reject null at once, and build() rejects any required property left unset, so a built instance
 * holds no null fields. The title and dateTo properties start absent and become present only when
 * their setters are called, and equals and hashCode cover all nine properties.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.List;
import java.util.Objects;

/**
 * The class is package-private, so outside code sees it only as a Statement returned by the
 * builder.
 */
final class AutoValueStatement extends Statement {

  private final TextValue statementId;
  private final Optional<String> title;
  private final CurrencyAmount amount;
  private final Timestamp dateFrom;
  private final Timestamp datePosted;
  private final Optional<Timestamp> dateTo;
  private final StatementState state;
  private final List<String> tags;
  private final AdditionalInfo additionalInfo;

  /**
   * Stores its arguments without checks. Only build() calls this constructor, and it does so after
   * checking that the required values are set.
   */
  private AutoValueStatement(
      final TextValue statementId,
      final Optional<String> title,
      final CurrencyAmount amount,
      final Timestamp dateFrom,
      final Timestamp datePosted,
      final Optional<Timestamp> dateTo,
      final StatementState state,
      final List<String> tags,
      final AdditionalInfo additionalInfo) {
    this.statementId = statementId;
    this.title = title;
    this.amount = amount;
    this.dateFrom = dateFrom;
    this.datePosted = datePosted;
    this.dateTo = dateTo;
    this.state = state;
    this.tags = tags;
    this.additionalInfo = additionalInfo;
  }

  @Override
  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public CurrencyAmount getAmount() {
    return amount;
  }

  @Override
  public Timestamp getDateFrom() {
    return dateFrom;
  }

  @Override
  public Timestamp getDatePosted() {
    return datePosted;
  }

  /**
   * Accepts any Statement, not only this class, and compares all nine properties through the other
   * object's getters. Title and dateTo compare as Optionals, so an absent value equals only
   * another absent one.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof Statement) {
      final Statement that = (Statement) other;
      return statementId.equals(that.getStatementId())
          && title.equals(that.getTitle())
          && amount.equals(that.getAmount())
          && dateFrom.equals(that.getDateFrom())
          && datePosted.equals(that.getDatePosted())
          && dateTo.equals(that.getDateTo())
          && state.equals(that.getState())
          && tags.equals(that.getTags())
          && additionalInfo.equals(that.getAdditionalInfo());
    }
    return false;
  }

  @Override
  public Optional<Timestamp> getDateTo() {
    return dateTo;
  }

  @Override
  public TextValue getStatementId() {
    return statementId;
  }

  @Override
  public StatementState getState() {
    return state;
  }

  @Override
  public int hashCode() {
    // Folds the nine hashes in the same order as equals, multiplying by 1000003 before each XOR;
    // integer overflow simply wraps. Statements that equals treats as equal get equal hashes, as
    // long as each property's hashCode agrees with its equals.
    int hash = 1;
    hash *= 1000003;
    hash ^= statementId.hashCode();
    hash *= 1000003;
    hash ^= title.hashCode();
    hash *= 1000003;
    hash ^= amount.hashCode();
    hash *= 1000003;
    hash ^= dateFrom.hashCode();
    hash *= 1000003;
    hash ^= datePosted.hashCode();
    hash *= 1000003;
    hash ^= dateTo.hashCode();
    hash *= 1000003;
    hash ^= state.hashCode();
    hash *= 1000003;
    hash ^= tags.hashCode();
    hash *= 1000003;
    hash ^= additionalInfo.hashCode();
    return hash;
  }

  @Override
  public List<String> getTags() {
    return tags;
  }

  @Override
  public Optional<String> getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return "TpmwStatement{id=" + statementId + ", title=" + title + ", amount=" + amount
        + ", dateFrom=" + dateFrom + ", datePosted=" + datePosted + ", dateTo=" + dateTo
        + ", state=" + state + ", tags=" + tags + ", additionalInfo=" + additionalInfo + "}";
  }

  /**
   * Collects properties in mutable fields. The mandatory ones start null and are checked in
   * build().
   */
  static final class AutoValueStatementBuilder extends StatementBuilder {

    private TextValue statementId;
    private CurrencyAmount amount;
    private Timestamp dateFrom;
    private Timestamp datePosted;
    private StatementState state;
    private List<String> tags;
    private AdditionalInfo additionalInfo;
    /**
     * Title and dateTo default to absent, so skipping their setters gives an absent Optional
     * rather than a missing-property error.
     */
    private Optional<String> title = Optional.absent();
    private Optional<Timestamp> dateTo = Optional.absent();

    @Override
    public StatementBuilder setAdditionalInfo(final AdditionalInfo additionalInfo) {
      // Each required setter throws NullPointerException naming the property. As a result, build()
      // only finds values that were never set, never nulls passed in.
      Objects.requireNonNull(additionalInfo, "Null additionalInfo");
      this.additionalInfo = additionalInfo;
      return this;
    }

    @Override
    public StatementBuilder setAmount(final CurrencyAmount amount) {
      Objects.requireNonNull(amount, "Null amount");
      this.amount = amount;
      return this;
    }

    @Override
    public Statement build() {
      // Appends the name of each unset required property. For example, with only id and amount
      // set, the message is "Missing required properties: dateFrom datePosted state tags
      // additionalInfo".
      String missing = "";
      if (statementId == null) {
        missing = missing + " id";
      }
      if (amount == null) {
        missing = missing + " amount";
      }
      if (dateFrom == null) {
        missing = missing + " dateFrom";
      }
      if (datePosted == null) {
        missing = missing + " datePosted";
      }
      if (state == null) {
        missing = missing + " state";
      }
      if (tags == null) {
        missing = missing + " tags";
      }
      if (additionalInfo == null) {
        missing = missing + " additionalInfo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValueStatement(statementId, title, amount, dateFrom, datePosted, dateTo,
          state, tags, additionalInfo);
    }

    @Override
    public StatementBuilder setDateFrom(final Timestamp dateFrom) {
      Objects.requireNonNull(dateFrom, "Null dateFrom");
      this.dateFrom = dateFrom;
      return this;
    }

    @Override
    public StatementBuilder setDatePosted(final Timestamp datePosted) {
      Objects.requireNonNull(datePosted, "Null datePosted");
      this.datePosted = datePosted;
      return this;
    }

    @Override
    public StatementBuilder setDateTo(final Timestamp dateTo) {
      // Guava's Optional.of throws NullPointerException on null, so a null dateTo is rejected here
      // too. Once set, the value cannot be put back to absent through this builder.
      this.dateTo = Optional.of(dateTo);
      return this;
    }

    @Override
    public StatementBuilder setStatementId(final TextValue statementId) {
      Objects.requireNonNull(statementId, "Null id");
      this.statementId = statementId;
      return this;
    }

    @Override
    public StatementBuilder setState(final StatementState state) {
      Objects.requireNonNull(state, "Null state");
      this.state = state;
      return this;
    }

    @Override
    public StatementBuilder setTags(final List<String> tags) {
      Objects.requireNonNull(tags, "Null tags");
      // The list reference is kept as given. Later changes to that list show up in the built
      // statement and in its equals and hashCode.
      this.tags = tags;
      return this;
    }

    @Override
    public StatementBuilder setTitle(final String title) {
      // As with setDateTo, Optional.of rejects null.
      this.title = Optional.of(title);
      return this;
    }
  }
}
