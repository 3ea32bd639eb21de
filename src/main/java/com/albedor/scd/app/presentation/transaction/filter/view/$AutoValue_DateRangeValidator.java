/*
 * Holds an immutable pair of long values, start and end, with equality, hashing and text form
 * based on both. The nested Builder keeps the values as boxed Longs so that an unset one stays
 * null. build throws IllegalStateException listing every unset value before creating the
 * parcelable concrete subclass.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

abstract class $AutoValue_DateRangeValidator extends DateRangeValidator {

  private final long minimumDate;
  private final long maximumDate;

  $AutoValue_DateRangeValidator(
      long minimumDate,
      long maximumDate) {
    this.minimumDate = minimumDate;
    this.maximumDate = maximumDate;
  }

  @Override
  public long getStart() {
    return minimumDate;
  }

  @Override
  public long getEnd() {
    return maximumDate;
  }

  @Override
  public String toString() {
    return "DateRangeValidator{"
        + "minimumDate=" + minimumDate + ", "
        + "maximumDate=" + maximumDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DateRangeValidator with the same start and end compares equal, whatever its concrete
    // class.
    if (o instanceof DateRangeValidator) {
      DateRangeValidator that = (DateRangeValidator) o;
      return (this.minimumDate == that.getStart())
          && (this.maximumDate == that.getEnd());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each long is folded into the int by XOR of its high and low 32 bits, the same mix as
    // Long.hashCode; multiplying by 1000003 before each field makes field order count.
    h$ ^= (minimumDate >>> 32) ^ minimumDate;
    h$ *= 1000003;
    h$ ^= (maximumDate >>> 32) ^ maximumDate;
    return h$;
  }

  static class Builder extends DateRangeValidator.Builder {
    private Long minimumDate;
    private Long maximumDate;
    @Override
    public DateRangeValidator.Builder setStart(long start) {
      this.minimumDate = start;
      return this;
    }
    @Override
    public DateRangeValidator.Builder setEnd(long end) {
      this.maximumDate = end;
      return this;
    }
    @Override
    public DateRangeValidator build() {
      // E.g. with neither value set, the message is "Missing required properties: minimumDate
      // maximumDate".
      String missing = "";
      if (this.minimumDate == null) {
        missing += " minimumDate";
      }
      if (this.maximumDate == null) {
        missing += " maximumDate";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DateRangeValidator(
          this.minimumDate,
          this.maximumDate);
    }
  }

}
