/*
 * Holds the step, the bounds and the optional label resource ids of a range as an immutable value,
 * with value-based equals, hashCode and toString. The nested builder collects the values, checks
 * that the three numeric ones were set and creates the concrete
 * AutoValue_TpmwRangeInputConfig_Range subclass, which adds parcelling. Unset labels are
 * represented by Optional.absent, never by null, because the constructor rejects null Optionals.
 */
package com.albedor.tpmw.core.app.presentation.input.range;

import com.google.common.base.Optional;

/**
 * Value base for the range of a range input: step, bounds and their optional labels.
 */
abstract class $AutoValue_TpmwRangeInputConfig_Range extends TpmwRangeInputConfig.Range {

  private final double step;

  private final double min;

  private final double max;

  private final Optional<Integer> minLabelResId;

  private final Optional<Integer> maxLabelResId;

  $AutoValue_TpmwRangeInputConfig_Range(
      double step,
      double min,
      double max,
      Optional<Integer> minLabelResId,
      Optional<Integer> maxLabelResId) {
    this.step = step;
    this.min = min;
    this.max = max;
    // A null Optional fails here with NullPointerException before the object exists, so callers
    // must pass Optional.absent() for a missing label.
    if (minLabelResId == null) {
      throw new NullPointerException("Null minLabelResId");
    }
    this.minLabelResId = minLabelResId;
    if (maxLabelResId == null) {
      throw new NullPointerException("Null maxLabelResId");
    }
    this.maxLabelResId = maxLabelResId;
  }

  @Override
  double getStep() {
    return step;
  }

  @Override
  double getMin() {
    return min;
  }

  @Override
  double getMax() {
    return max;
  }

  @Override
  Optional<Integer> getMinLabelResId() {
    return minLabelResId;
  }

  @Override
  Optional<Integer> getMaxLabelResId() {
    return maxLabelResId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Range implementation and reads the other side through its getters rather than
    // its fields.
    if (o instanceof TpmwRangeInputConfig.Range) {
      TpmwRangeInputConfig.Range that = (TpmwRangeInputConfig.Range) o;
      // Doubles are compared by bit pattern, which keeps equals consistent with hashCode.
      return (Double.doubleToLongBits(this.step) == Double.doubleToLongBits(that.getStep()))
           && (Double.doubleToLongBits(this.min) == Double.doubleToLongBits(that.getMin()))
           && (Double.doubleToLongBits(this.max) == Double.doubleToLongBits(that.getMax()))
           && (this.minLabelResId.equals(that.getMinLabelResId()))
           && (this.maxLabelResId.equals(that.getMaxLabelResId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then xors in
    // that field's hash, so the position of a value matters. Swapping min and max therefore
    // usually gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64 bits of the double into 32 by xoring the upper half into the lower half before
    // the cast drops the upper bits.
    h$ ^= (int) ((Double.doubleToLongBits(step) >>> 32) ^ Double.doubleToLongBits(step));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(min) >>> 32) ^ Double.doubleToLongBits(min));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(max) >>> 32) ^ Double.doubleToLongBits(max));
    h$ *= 1000003;
    h$ ^= minLabelResId.hashCode();
    h$ *= 1000003;
    h$ ^= maxLabelResId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Range{"
        + "step=" + step
        + ", min=" + min
        + ", max=" + max
        + ", minLabelResId=" + minLabelResId
        + ", maxLabelResId=" + maxLabelResId
        + "}";
  }

  static class RangeBuilder extends TpmwRangeInputConfig.Range.RangeBuilder {
    /**
     * Boxed so that build can tell unset values from 0.
     */
    private Double step;
    private Double min;
    private Double max;
    /**
     * Labels default to absent, so build never requires them to be set.
     */
    private Optional<Integer> minLabelResId = Optional.absent();
    private Optional<Integer> maxLabelResId = Optional.absent();
    RangeBuilder() {
    }
    @Override
    public TpmwRangeInputConfig.Range.RangeBuilder setStep(double step) {
      this.step = step;
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Range.RangeBuilder setMin(double min) {
      this.min = min;
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Range.RangeBuilder setMax(double max) {
      this.max = max;
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Range.RangeBuilder setMinLabelResId(int minLabelResId) {
      this.minLabelResId = Optional.of(minLabelResId);
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Range.RangeBuilder setMaxLabelResId(int maxLabelResId) {
      this.maxLabelResId = Optional.of(maxLabelResId);
      return this;
    }
    @Override
    public TpmwRangeInputConfig.Range build() {
      // Collects the name of every unset required property so that one exception reports all of
      // them. For example, a builder with only the step set fails with "Missing required
      // properties: min max".
      String missing = "";
      if (this.step == null) {
        missing += " step";
      }
      if (this.min == null) {
        missing += " min";
      }
      if (this.max == null) {
        missing += " max";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed Double fields are unboxed here; the checks above ensure that none of them is
      // null at this point.
      return new AutoValue_TpmwRangeInputConfig_Range(
          this.step,
          this.min,
          this.max,
          this.minLabelResId,
          this.maxLabelResId);
    }
  }

}
