/*
 * Holds the range input settings as an immutable value and gives them value equality. The
 * constructor rejects null optionals but lets the range be null. equals and hashCode compare the
 * same five properties, and toString prints them in that order. Builder starts every optional as
 * absent and every other property unset. build requires a title and then passes the values to the
 * concrete subclass.
 */
package com.albedor.tpmw.core.app.presentation.input.range;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;

/**
 * Value base for the range input settings. Only the title is required; the range may be null and
 * the optional values are absent, never null.
 */
abstract class $AutoValue_TpmwRangeInputConfig extends TpmwRangeInputConfig {

  private final int titleResId;

  private final Optional<Double> initialValue;

  @Nullable
  private final TpmwRangeInputConfig.Range range;

  private final Optional<Integer> valueLabelResId;

  private final Optional<String> description;

  /**
   * Each Optional is checked in parameter order, so the first null one names itself in the
   * NullPointerException. Only range may be null.
   */
  $AutoValue_TpmwRangeInputConfig(
      int titleResId,
      Optional<Double> initialValue,
      @Nullable TpmwRangeInputConfig.Range range,
      Optional<Integer> valueLabelResId,
      Optional<String> description) {
    this.titleResId = titleResId;
    if (initialValue == null) {
      throw new NullPointerException("Null initialValue");
    }
    this.initialValue = initialValue;
    this.range = range;
    if (valueLabelResId == null) {
      throw new NullPointerException("Null valueLabelResId");
    }
    this.valueLabelResId = valueLabelResId;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
  }

  @Override
  int getTitleResId() {
    return titleResId;
  }

  @Override
  Optional<Double> getInitialValue() {
    return initialValue;
  }

  @Nullable
  @Override
  TpmwRangeInputConfig.Range getRange() {
    return range;
  }

  @Override
  Optional<Integer> getValueLabelResId() {
    return valueLabelResId;
  }

  @Override
  Optional<String> getDescription() {
    return description;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TpmwRangeInputConfig compares through its getters, not only instances of this class.
    if (o instanceof TpmwRangeInputConfig) {
      TpmwRangeInputConfig that = (TpmwRangeInputConfig) o;
      // The null-tolerant test on range makes two configs with no range equal. The Optionals
      // compare by content, so absent equals absent.
      return (this.titleResId == that.getTitleResId())
           && (this.initialValue.equals(that.getInitialValue()))
           && (this.range == null ? that.getRange() == null : this.range.equals(that.getRange()))
           && (this.valueLabelResId.equals(that.getValueLabelResId()))
           && (this.description.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is folded in by multiplying by 1000003 and then XOR-ing, with overflow
    // wrapping silently. For example, titleResId 5 gives 1 × 1000003 = 1000003, then 1000003 ^ 5 =
    // 1000006. A null range contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= titleResId;
    h$ *= 1000003;
    h$ ^= initialValue.hashCode();
    h$ *= 1000003;
    h$ ^= (range == null) ? 0 : range.hashCode();
    h$ *= 1000003;
    h$ ^= valueLabelResId.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwRangeInputConfig{"
        + "titleResId=" + titleResId
        + ", initialValue=" + initialValue
        + ", range=" + range
        + ", valueLabelResId=" + valueLabelResId
        + ", description=" + description
        + "}";
  }

  static class Builder extends TpmwRangeInputConfig.Builder {
    /**
     * Boxed so that build can tell an unset title from 0.
     */
    private Integer titleResId;
    /**
     * Optional properties default to absent, so build never passes a null Optional to the
     * constructor.
     */
    private Optional<Double> initialValue = Optional.absent();
    /**
     * Left null unless setRange is called, which the constructor accepts.
     */
    private TpmwRangeInputConfig.Range range;
    private Optional<Integer> valueLabelResId = Optional.absent();
    private Optional<String> description = Optional.absent();
    Builder() {
    }
    @Override
    public TpmwRangeInputConfig.Builder setTitleResId(int titleResId) {
      this.titleResId = titleResId;
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Builder setRange(TpmwRangeInputConfig.Range range) {
      this.range = range;
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Builder setValueLabelResId(int valueLabelResId) {
      // The int is boxed and wrapped, so any id, including 0, counts as present once set.
      this.valueLabelResId = Optional.of(valueLabelResId);
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Builder setInitialValue(double initialValue) {
      this.initialValue = Optional.of(initialValue);
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Builder setDescription(String description) {
      // Guava's Optional.of rejects null, so passing a null description fails here instead of
      // storing absent.
      this.description = Optional.of(description);
      return this;
    }
    @Override
    public TpmwRangeInputConfig build() {
      // The title is the only property whose absence stops build; the others are absent optionals
      // or a null range.
      if (this.titleResId == null) {
        throw new IllegalStateException("Missing required properties: titleResId");
      }
      return new AutoValue_TpmwRangeInputConfig(
          this.titleResId,
          this.initialValue,
          this.range,
          this.valueLabelResId,
          this.description);
    }
  }

}
