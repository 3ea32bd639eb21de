package com.albedor.tpmw.core.app.presentation.dashboard.config;

import android.content.Context;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.dashboard.widget.SpacerView;

/**
 * Configuration of a TPMW Dashboard screen.
 *
 * @param <ITEMS> Items of the whole dashboard.
 * @param <ITEM>  Item of the dashboard.
 */
public abstract class DashboardConfig<ITEMS, ITEM> {

  /**
   * Every item view hears about each clicked item, refreshed or skipped, whatever its own
   * position.
   */
  public interface ItemView<ITEM> {
    /**
     * Sent when a clicked item is refreshed.
     *
     * @param item     Refreshed item
     * @param position Refreshed item index.
     */
    void onItemRefresh(ITEM item, int position);

    /**
     * Sent when a clicked item is not refreshed.
     *
     * @param item     Item skipped
     * @param position Item position
     */
    void onItemSkip(ITEM item, int position);

  }

  /**
   * The header renders the whole ITEMS set and reports clicks to the listener; renderItem is
   * called again for a clicked item only when it is due for refresh.
   */
  public interface HeaderView<ITEMS, ITEM> {

    /**
     * Render item.
     *
     * @param item     Item
     * @param position Item position
     */
    void renderItem(ITEM item, int position);

    /**
     * Sent when all items are shown.
     *
     * @param items All items
     */
    void renderItems(ITEMS items, ItemClickListener<ITEM> listener);
  }

  /**
   * Factory for creating dashboard item view.
   *
   * @param <ITEM> Item
   */
  public interface ItemViewFactory<ITEM> {

    /**
     * Create the item view.
     *
     * @param context View context
     * @param parent  Parent views
     * @return Item view.
     */
    ItemView<ITEM> createView(Context context, ViewGroup parent);

  }

  /**
   * Listener for item click events.
   *
   * @param <ITEM> Item
   */
  public interface ItemClickListener<ITEM> {

    void onItemClick(ITEM item, int position);
  }

  /**
   * Builder for creating dashboard configurations.
   *
   * @param <ITEMS> Items of the whole dashboard.
   * @param <ITEM>  Item of the dashboard.
   */
  public abstract static class Builder<ITEMS, ITEM> {

    /**
     * Add item to the dashboard.
     *
     * @param factory Item view factory.
     * @return Dashboard configuration builder.
     */
    public Builder<ITEMS, ITEM> addItem(ItemViewFactory<ITEM> factory) {
      // Items keep insertion order, and spacers share this list, so a spacer takes a position like
      // any other item.
      itemsBuilder().add(factory);
      return this;
    }

    /**
     * Add a spacer to the dashboard.
     *
     * @param height Dimension resource of the spacer height.
     * @return Dashboard configuration builder.
     */
    public Builder<ITEMS, ITEM> addSpacer(int height) {
      // height is a dimension resource id, not pixels; it is resolved only when the spacer view is
      // created, so a bad id fails then rather than here.
      return addItem((context, parent) -> new SpacerView<>(context, height));
    }

    public abstract Builder<ITEMS, ITEM> setHeader(HeaderViewFactory<ITEMS, ITEM> header);

    /**
     * Package-private, so only builders in this package provide the list.
     */
    abstract ImmutableList.Builder<ItemViewFactory<ITEM>> itemsBuilder();

    public abstract DashboardConfig<ITEMS, ITEM> build();

  }

  /**
   * Factory for creating dashboard header view.
   *
   * @param <ITEMS> Items of the whole dashboard.
   * @param <ITEM>  Item of the dashboard.
   */
  public interface HeaderViewFactory<ITEMS, ITEM> {

    /**
     * Create the header view.
     *
     * @param context View context
     * @param parent  Parent views
     * @return Header view.
     */
    HeaderView<ITEMS, ITEM> createView(Context context, ViewGroup parent);

  }

  public abstract HeaderViewFactory<ITEMS, ITEM> getHeader();

  public abstract ImmutableList<ItemViewFactory<ITEM>> getItems();

  /**
   * Create dashboard configuration builder.
   *
   * @param <ITEMS> Items of the whole dashboard.
   * @param <ITEM>  Item of the dashboard.
   * @return Dashboard configuration builder.
   */
  public static <ITEMS, ITEM> Builder<ITEMS, ITEM> builder() {
    // The only way to obtain a builder, since the concrete builder class is package-private.
    return new ImmutableDashboardConfig.DashboardConfigBuilder<>();
  }

}
