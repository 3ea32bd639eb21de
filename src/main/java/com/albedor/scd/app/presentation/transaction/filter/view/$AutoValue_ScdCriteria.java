/*
 * Holds immutable transaction filter criteria: an account id, optional amount, date and statement
 * values, and a list of card ids. equals, hashCode and toString are built from all seven values.
 * The constructor rejects null for every field, so absence is expressed only through Guava's
 * Optional.absent. The nested Builder starts every Optional as absent and wraps each setter
 * argument with Optional.of. Its build requires only the account id and card ids, and it throws
 * IllegalStateException naming whichever of those are unset before creating the parcelable
 * concrete subclass.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Objects;

abstract class $AutoValue_ScdCriteria extends ScdCriteria {

  private final String issuingAccountId;
  /**
   * Amounts are kept as strings and dates as Long, exposed as getMinAmount, getMaxAmount,
   * getFromDate and getToDate.
   */
  private final Optional<String> minimumAmount;
  private final Optional<String> maximumAmount;
  private final Optional<Long> minimumDate;
  private final Optional<Long> maximumDate;
  private final Optional<String> statementId;
  private final List<String> selectedCardIds;

  $AutoValue_ScdCriteria(
      String issuingAccountId,
      Optional<String> minimumAmount,
      Optional<String> maximumAmount,
      Optional<Long> minimumDate,
      Optional<Long> maximumDate,
      Optional<String> statementId,
      List<String> selectedCardIds) {
    // Each check throws NullPointerException with a message naming the field, e.g. "Null
    // minimumAmount".
    Objects.requireNonNull(issuingAccountId, "Null issuingAccountId");
    this.issuingAccountId = issuingAccountId;
    Objects.requireNonNull(minimumAmount, "Null minimumAmount");
    this.minimumAmount = minimumAmount;
    Objects.requireNonNull(maximumAmount, "Null maximumAmount");
    this.maximumAmount = maximumAmount;
    Objects.requireNonNull(minimumDate, "Null minimumDate");
    this.minimumDate = minimumDate;
    Objects.requireNonNull(maximumDate, "Null maximumDate");
    this.maximumDate = maximumDate;
    Objects.requireNonNull(statementId, "Null statementId");
    this.statementId = statementId;
    Objects.requireNonNull(selectedCardIds, "Null selectedCardIds");
    this.selectedCardIds = selectedCardIds;
  }

  @Override
  public String getIssuingAccountId() {
    return issuingAccountId;
  }

  @Override
  public Optional<String> getMinAmount() {
    return minimumAmount;
  }

  @Override
  public Optional<String> getMaxAmount() {
    return maximumAmount;
  }

  @Override
  public Optional<Long> getFromDate() {
    return minimumDate;
  }

  @Override
  public Optional<Long> getToDate() {
    return maximumDate;
  }

  @Override
  public Optional<String> getStatementId() {
    return statementId;
  }

  @Override
  public List<String> getCardIds() {
    return selectedCardIds;
  }

  @Override
  public String toString() {
    return "ScdCriteria{"
        + "issuingAccountId=" + issuingAccountId + ", "
        + "minimumAmount=" + minimumAmount + ", "
        + "maximumAmount=" + maximumAmount + ", "
        + "minimumDate=" + minimumDate + ", "
        + "maximumDate=" + maximumDate + ", "
        + "statementId=" + statementId + ", "
        + "selectedCardIds=" + selectedCardIds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any ScdCriteria and compares through its getters, using Optional and List
    // equality, so the same card ids in a different order make two criteria unequal.
    if (o instanceof ScdCriteria) {
      ScdCriteria that = (ScdCriteria) o;
      return this.issuingAccountId.equals(that.getIssuingAccountId())
          && this.minimumAmount.equals(that.getMinAmount())
          && this.maximumAmount.equals(that.getMaxAmount())
          && this.minimumDate.equals(that.getFromDate())
          && this.maximumDate.equals(that.getToDate())
          && this.statementId.equals(that.getStatementId())
          && this.selectedCardIds.equals(that.getCardIds());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The same seven fields as in equals are mixed in, which keeps hashCode consistent with
    // equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= issuingAccountId.hashCode();
    h$ *= 1000003;
    h$ ^= minimumAmount.hashCode();
    h$ *= 1000003;
    h$ ^= maximumAmount.hashCode();
    h$ *= 1000003;
    h$ ^= minimumDate.hashCode();
    h$ *= 1000003;
    h$ ^= maximumDate.hashCode();
    h$ *= 1000003;
    h$ ^= statementId.hashCode();
    h$ *= 1000003;
    h$ ^= selectedCardIds.hashCode();
    return h$;
  }

  static class Builder extends ScdCriteria.ScdCriteriaBuilder {
    private String issuingAccountId;
    /**
     * Optionals default to absent, so criteria built without amount, date or statement setters
     * carry no value for them.
     */
    private Optional<String> minimumAmount = Optional.absent();
    private Optional<String> maximumAmount = Optional.absent();
    private Optional<Long> minimumDate = Optional.absent();
    private Optional<Long> maximumDate = Optional.absent();
    private Optional<String> statementId = Optional.absent();
    /**
     * Stays null until setCardIds is called, and build reports it as missing.
     */
    private List<String> selectedCardIds;
    @Override
    public ScdCriteria.ScdCriteriaBuilder setIssuingAccountId(String issuingAccountId) {
      Objects.requireNonNull(issuingAccountId, "Null issuingAccountId");
      this.issuingAccountId = issuingAccountId;
      return this;
    }
    @Override
    public ScdCriteria.ScdCriteriaBuilder setMinAmount(String minAmount) {
      // Optional.of throws NullPointerException on null; to leave a value unset, skip the setter
      // rather than pass null.
      this.minimumAmount = Optional.of(minAmount);
      return this;
    }
    @Override
    public ScdCriteria.ScdCriteriaBuilder setMaxAmount(String maxAmount) {
      this.maximumAmount = Optional.of(maxAmount);
      return this;
    }
    @Override
    public ScdCriteria.ScdCriteriaBuilder setFromDate(Long fromDate) {
      // fromDate is boxed, so passing null fails here in Optional.of at call time, not later in
      // build.
      this.minimumDate = Optional.of(fromDate);
      return this;
    }
    @Override
    public ScdCriteria.ScdCriteriaBuilder setToDate(Long toDate) {
      this.maximumDate = Optional.of(toDate);
      return this;
    }
    @Override
    public ScdCriteria.ScdCriteriaBuilder setStatementId(String statementId) {
      this.statementId = Optional.of(statementId);
      return this;
    }
    @Override
    public ScdCriteria.ScdCriteriaBuilder setCardIds(List<String> cardIds) {
      Objects.requireNonNull(cardIds, "Null selectedCardIds");
      this.selectedCardIds = cardIds;
      return this;
    }
    @Override
    public ScdCriteria build() {
      // E.g. a builder given only card ids fails with "Missing required properties:
      // issuingAccountId".
      String missing = "";
      if (this.issuingAccountId == null) {
        missing += " issuingAccountId";
      }
      if (this.selectedCardIds == null) {
        missing += " selectedCardIds";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScdCriteria(
          this.issuingAccountId,
          this.minimumAmount,
          this.maximumAmount,
          this.minimumDate,
          this.maximumDate,
          this.statementId,
          this.selectedCardIds);
    }
  }

}
