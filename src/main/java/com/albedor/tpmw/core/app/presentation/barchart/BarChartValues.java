/*
 * Immutable list of bar items behind BarChartView.Values, filled through ValuesBuilder: addItem in
 * the base builder pulls a lazily created list builder, and build freezes that list into a
 * BarChartValues. Equality and hash depend only on the item list, so two values holding equal
 * items in the same order are equal.
 */
package com.albedor.tpmw.core.app.presentation.barchart;

import com.google.common.collect.ImmutableList;

final class BarChartValues extends BarChartView.Values {

    private final ImmutableList<BarChartView.Item> items;

    private BarChartValues(ImmutableList<BarChartView.Item> items) {
        this.items = items;
    }

    @Override
    public ImmutableList<BarChartView.Item> items() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BarChartView.Values) {
            BarChartView.Values that = (BarChartView.Values) o;
            return this.items.equals(that.items());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= items.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Values{items=" + items + "}";
    }

    static final class ValuesBuilder extends BarChartView.Values.Builder {

        private ImmutableList.Builder<BarChartView.Item> itemsBuilder;

        private ImmutableList<BarChartView.Item> items;

        @Override
        public BarChartView.Values build() {
            // A builder that received items uses them; one that never saw addItem gets an empty
            // list, so build never passes null. Items added after a build go into the same list
            // builder, so a later build also contains the earlier items.
            if (itemsBuilder != null) {
                items = itemsBuilder.build();
            } else if (items == null) {
                items = ImmutableList.<BarChartView.Item>of();
            }
            return new BarChartValues(items);
        }

        @Override
        ImmutableList.Builder<BarChartView.Item> itemsBuilder() {
            // Created on first use only, which is how build tells whether any item was ever added.
            if (itemsBuilder == null) {
                itemsBuilder = ImmutableList.builder();
            }
            return itemsBuilder;
        }
    }
}
