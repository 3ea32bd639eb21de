/*
 * Holds an immutable minimum, maximum and step for a numeric setting. The package-private
 * constructor checks the three arguments in order, min first, so its NullPointerException names
 * the first null one. Getters return the fields. equals accepts any RangeSetting.Range with equal
 * values, and hashCode folds the same three values, so equal ranges hash alike.
 */
package com.albedor.tpmw.settings;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Immutable implementation of {@code RangeSetting.Range}.
 */
final class AutoValue_RangeSetting_Range extends RangeSetting.Range {

    /**
     * All three are non-null. Equality uses BigDecimal.equals, so a min of 1.0 differs from 1.00.
     */
    private final BigDecimal min;
    private final BigDecimal max;
    private final BigDecimal step;

    AutoValue_RangeSetting_Range(BigDecimal min, BigDecimal max, BigDecimal step) {
        Objects.requireNonNull(min, "Null min");
        this.min = min;
        Objects.requireNonNull(max, "Null max");
        this.max = max;
        Objects.requireNonNull(step, "Null step");
        this.step = step;
    }

    @Override
    public BigDecimal max() {
        return max;
    }

    @Override
    public BigDecimal min() {
        return min;
    }

    @Override
    public BigDecimal step() {
        return step;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RangeSetting.Range) {
            RangeSetting.Range that = (RangeSetting.Range) o;
            return min.equals(that.min())
                    && max.equals(that.max())
                    && step.equals(that.step());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same folding as the settings: (min.hashCode() ^ 1000003) * 1000003 ^ max, then * 1000003
        // ^ step.
        return ((min.hashCode() ^ 0xf4243) * 1000003 ^ max.hashCode()) * 1000003 ^ step.hashCode();
    }

    @Override
    public String toString() {
        // Values print through BigDecimal.toString, so very large or very small numbers can appear
        // in scientific notation, such as 1E+3.
        return "Range{min=" + min + ", max=" + max + ", step=" + step + "}";
    }
}
