/*
 * Custom view that draws a horizontal stacked bar: each item becomes a full-height rectangle in
 * its color, laid left to right across the width. setValues and setCornerRadius store state and
 * call invalidate. onDraw then paints a rounded-rectangle mask with a CLEAR paint and after that
 * the bars with a DST_OVER paint. Callers build the data with
 * Values.builder().addItem(...).build().
 */
package com.albedor.tpmw.core.app.presentation.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.R;

import java.util.List;

public class BarChartView extends View {

    private Values values;
    private Paint maskPaint;
    private Paint barPaint;
    private int spacing;
    private int cornerRadius = 0;

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.tpmw_spacing_2);
        // Starts with an empty item list, so onDraw has values to read before setValues is ever
        // called.
        values = Values.builder().build();
        maskPaint = new Paint();
        // CLEAR zeroes the destination pixels under whatever is drawn with this paint.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        barPaint = new Paint();
        // DST_OVER draws each bar beneath the pixels already on the canvas instead of over them.
        barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    /**
     * Takes a dimension resource id, not a pixel size, and resolves it to pixels here. A resource
     * that resolves to 0 falls back to the spacing radius in setMaskCorners.
     */
    public void setCornerRadius(int resId) {
        cornerRadius = getContext().getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setValues(Values values) {
        // Null is rejected with a NullPointerException, so onDraw can dereference values without a
        // check.
        Preconditions.checkNotNull(values, "The values for the BarChartView cannot be null.");
        this.values = values;
        invalidate();
    }

    /**
     * Sums absolute values, so negative items take width too; for items 3 and -1 the total is 4.
     */
    private double totalMagnitude(List<Item> items) {
        double magnitude = 0;
        for (Item item : items) {
            magnitude += Math.abs(item.value());
        }
        return magnitude;
    }

    public abstract static class Item {
        public static Item create(double value, int color) {
            return new BarChartItem(value, color);
        }

        public abstract double value();

        public abstract int color();
    }

    // Each bar takes a share of the width proportional to the absolute value of its item.
    private void drawBars(Canvas canvas, List<Item> items) {
        double totalMagnitude = totalMagnitude(items);
        double scaleFactor, barLength;
        float startX = 0f;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // Example: a width of 400 with items 3 and -1 gives a scale of 100, so the bars span 0
            // to 300 and 300 to 400.
            scaleFactor = getWidth() / totalMagnitude;
            barLength = Math.abs(item.value()) * scaleFactor;

            barPaint.setColor(item.color());
            canvas.drawRect(startX, 0, (float) (startX + barLength), getHeight(), barPaint);
            startX += barLength;
        }
    }

    // Uses the default spacing as radius when no corner radius has been set.
    private void setMaskCorners(Canvas canvas) {
        maskPaint.setColor(getContext().getColor(android.R.color.transparent));
        if (cornerRadius == 0) {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), spacing, spacing, maskPaint);
        } else {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius,
                    maskPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ImmutableList<Item> items = values.items();
        if (items != null) {
            setMaskCorners(canvas);
            drawBars(canvas, items);
        }
    }

    public abstract static class Values {

        public static Builder builder() {
            return new BarChartValues.ValuesBuilder();
        }

        public abstract ImmutableList<Item> items();

        public abstract static class Builder {

            abstract ImmutableList.Builder<Item> itemsBuilder();

            public abstract Values build();

            public Builder addItem(double value, int color) {
                itemsBuilder().add(Item.create(value, color));
                return this;
            }
        }
    }
}
