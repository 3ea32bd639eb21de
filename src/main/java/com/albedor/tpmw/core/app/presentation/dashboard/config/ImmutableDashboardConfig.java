/*
 * Concrete value class behind DashboardConfig, holding a header factory and an immutable list of
 * item factories, together with the builder that DashboardConfig.builder() returns. The builder
 * collects item factories through a lazily created ImmutableList.Builder, which the abstract
 * Builder's addItem and addSpacer feed. build() snapshots that list and requires a header.
 * Equality and hashing depend only on the header and the item list, so two configs built from the
 * same factory instances in the same order compare equal.
 */
package com.albedor.tpmw.core.app.presentation.dashboard.config;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

final class ImmutableDashboardConfig<ITEMS, ITEM> extends DashboardConfig<ITEMS, ITEM> {
  private final HeaderViewFactory<ITEMS, ITEM> header;
  private final ImmutableList<ItemViewFactory<ITEM>> widgets;

  @Override
  public HeaderViewFactory<ITEMS, ITEM> getHeader() {
    return header;
  }

  @Override
  public ImmutableList<ItemViewFactory<ITEM>> getItems() {
    return widgets;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof DashboardConfig<?, ?>) {
      DashboardConfig<?, ?> that = (DashboardConfig<?, ?>) obj;
      return this.header.equals(that.getHeader())
          && this.widgets.equals(that.getItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The header hash and then the widgets hash are each multiplied in and XORed, so the order of
    // the two fields affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= header.hashCode();
    h$ *= 1000003;
    h$ ^= widgets.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwDashboardConfig{"
        + "header=" + header + ", "
        + "widgets=" + widgets
        + "}";
  }

  /**
   * The constructor is private, so instances come only from the builder, which guarantees a
   * non-null header and list.
   */
  private ImmutableDashboardConfig(
      HeaderViewFactory<ITEMS, ITEM> header,
      ImmutableList<ItemViewFactory<ITEM>> widgets) {
    this.header = header;
    this.widgets = widgets;
  }

  static final class DashboardConfigBuilder<ITEMS, ITEM> extends Builder<ITEMS, ITEM> {
    private HeaderViewFactory<ITEMS, ITEM> header;
    private ImmutableList.Builder<ItemViewFactory<ITEM>> itemsBuilder;
    /**
     * This field stays null until build() runs and then holds the last built snapshot.
     */
    private ImmutableList<ItemViewFactory<ITEM>> items;

    @Override
    public DashboardConfig<ITEMS, ITEM> build() {
      // If any item was added, build snapshots the builder. Because the builder is kept, a later
      // build after more addItem calls also contains the earlier items. If no item was added, the
      // result is an empty list, which gives a config with a header and zero items.
      if (itemsBuilder != null) {
        items = itemsBuilder.build();
      } else if (items == null) {
        items = ImmutableList.of();
      }
      // missing accumulates the names of absent required properties; with only the header checked,
      // the message reads "Missing required properties: header".
      String missing = "";
      if (header == null) {
        missing += " header";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ImmutableDashboardConfig<ITEMS, ITEM>(
          header,
          items);
    }

    @Override
    public Builder<ITEMS, ITEM> setHeader(HeaderViewFactory<ITEMS, ITEM> header) {
      // Null is rejected immediately with a NullPointerException, so build's header check only
      // catches a builder on which setHeader was never called.
      this.header = Objects.requireNonNull(header, "Null header");
      return this;
    }

    @Override
    ImmutableList.Builder<ItemViewFactory<ITEM>> itemsBuilder() {
      // The builder is created lazily, so a null value lets build() tell that no item was ever
      // added.
      if (itemsBuilder == null) {
        itemsBuilder = ImmutableList.builder();
      }
      return itemsBuilder;
    }
  }

}
