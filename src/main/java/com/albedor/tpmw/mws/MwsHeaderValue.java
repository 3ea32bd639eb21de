/*
 * Concrete MwsHeader whose identity is its ordered value list. The builder creates the list
 * builder only on demand, and build falls back to an empty list, so a header built with no values
 * is still valid.
 */
package com.albedor.tpmw.mws;

import com.google.common.collect.ImmutableList;

final class MwsHeaderValue extends MwsHeader {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Comparison is order-sensitive: ["a", "b"] and ["b", "a"] are different headers.
    if (obj instanceof MwsHeader) {
      MwsHeader that = (MwsHeader) obj;
      return this.values.equals(that.getValues());
    }
    return false;
  }

  @Override
  public ImmutableList<String> getValues() {
    return values;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "MwsHeader{"
        + "values=" + values
        + "}";
  }

  private MwsHeaderValue(ImmutableList<String> values) {
    this.values = values;
  }

  private final ImmutableList<String> values;

  static final class MwsHeaderBuilderImpl extends MwsHeader.MwsHeaderBuilder {
    private ImmutableList.Builder<String> valuesBuilder;
    /**
     * Only build assigns this field, so before build it is null.
     */
    private ImmutableList<String> values;

    @Override
    ImmutableList.Builder<String> valuesBuilder() {
      // Created lazily, so empty() never allocates a list builder.
      if (valuesBuilder == null) {
        valuesBuilder = ImmutableList.builder();
      }
      return valuesBuilder;
    }

    @Override
    public MwsHeader build() {
      // Values added through the builder win; otherwise the header gets an empty list, as with
      // MwsHeader.empty().
      if (valuesBuilder != null) {
        values = valuesBuilder.build();
      } else if (values == null) {
        values = ImmutableList.of();
      }
      return new MwsHeaderValue(this.values);
    }
  }
}
