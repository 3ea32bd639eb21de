/*
 * Holds the values of one HTTP header as an immutable list and derives single-string views from
 * it. Instances come from the builder, whose values builder is package-private, so outside code
 * adds values only through addValue or the static factories. getJoinedValue feeds RequestData
 * header maps and getFirstValue feeds single-value reads.
 */
package com.albedor.tpmw.mws;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class MwsHeader {

  public static MwsHeaderBuilder builder() {
    return new MwsHeaderValue.MwsHeaderBuilderImpl();
  }

  public static MwsHeader ofValue(String value) {
    return builder().addValue(value).build();
  }

  public static MwsHeader ofValues(List<String> values) {
    MwsHeaderBuilder builder = builder();
    // The whole list is added at once; Guava's ImmutableList.Builder rejects null elements.
    builder.valuesBuilder().addAll(values);
    return builder.build();
  }

  public static MwsHeader empty() {
    return builder().build();
  }

  /**
   * Values are joined with a bare comma: ["a", "b"] gives "a,b". No values gives absent rather
   * than an empty string.
   */
  public Optional<String> getJoinedValue() {
    List<String> values = getValues();
    if (values.isEmpty()) {
      return Optional.absent();
    }
    StringBuilder sb = new StringBuilder();
    sb.append(values.get(0));
    for (int i = 1; i < values.size(); i++) {
      sb.append(",");
      sb.append(values.get(i));
    }
    return Optional.of(sb.toString());
  }

  public Optional<String> getFirstValue() {
    // The list holds no nulls, so the result is absent only when there are no values.
    return Optional.fromNullable(getValues().size() > 0 ? getValues().get(0) : null);
  }

  public abstract ImmutableList<String> getValues();

  public abstract static class MwsHeaderBuilder {
    abstract ImmutableList.Builder<String> valuesBuilder();

    public MwsHeaderBuilder addValue(String value) {
      valuesBuilder().add(value);
      return this;
    }

    public abstract MwsHeader build();
  }
}
