/*
 * Immutable value holding one bar's number and color, created through BarChartView.Item.create and
 * compared by value so that whole item lists can be compared.
 */
package com.albedor.tpmw.core.app.presentation.barchart;

final class BarChartItem extends BarChartView.Item {
    private final double value;
    private final int color;

    BarChartItem(double value, int color) {
        this.value = value;
        this.color = color;
    }

    @Override
    public int color() {
        return color;
    }

    @Override
    public double value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BarChartView.Item) {
            BarChartView.Item that = (BarChartView.Item) o;
            // Comparing the raw bits makes NaN equal to NaN but 0.0 unequal to -0.0, which keeps
            // equals consistent with the bit folding in hashCode.
            return (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value()))
                    && (this.color == that.color());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64 bits into 32 by XORing the high half into the low half; for 1.0 the bits
        // are 0x3FF0000000000000, so 0x3FF00000 is mixed in.
        h$ ^= (int) ((Double.doubleToLongBits(value) >>> 32) ^ Double.doubleToLongBits(value));
        h$ *= 1000003;
        h$ ^= color;
        return h$;
    }

    @Override
    public String toString() {
        return "Item{value=" + value + ", color=" + color + "}";
    }
}
