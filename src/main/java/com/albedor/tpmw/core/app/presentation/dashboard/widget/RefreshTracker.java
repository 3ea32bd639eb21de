/*
 * Keeps a per-item flag telling DashboardFragment whether an item is due to be rendered. Each
 * updateItems call flattens the new items with the Transformer and rebuilds the map. After
 * requestRefresh, every item becomes due. Otherwise each item keeps its previous flag, and items
 * not seen before start as not due. The fragment clears an item's flag with markNotRefreshing once
 * it has rendered the item.
 */
package com.albedor.tpmw.core.app.presentation.dashboard.widget;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Items refreshing state tracker.
 *
 * @param <ITEMS> Items of the whole dashboard.
 * @param <ITEM>  Item of the dashboard.
 */
public final class RefreshTracker<ITEMS, ITEM> {

  /**
   * Transform items structure to a flat list.
   *
   * @param <ITEMS> Items of the whole dashboard.
   * @param <ITEM>  Item of the dashboard.
   */
  public interface Transformer<ITEMS, ITEM> {

    List<ITEM> transform(ITEMS value);

  }

  private final Logger logger = LoggerFactory.getLogger(RefreshTracker.class);
  private final Transformer<ITEMS, ITEM> transformer;
  /**
   * Keys rely on ITEM's equals and hashCode, and items absent from the latest update are dropped
   * when the map is rebuilt.
   */
  private final Map<ITEM, Boolean> refreshStates;
  private boolean refreshRequested;

  public RefreshTracker(Transformer<ITEMS, ITEM> transformer) {
    this.transformer = transformer;
    this.refreshStates = new HashMap<>();
    this.refreshRequested = false;
  }

  private void updateRefreshStatus(List<ITEM> items, Function<ITEM, Boolean> refreshDecider) {
    logger.debug("Updating refresh status for all items.");
    // The new map is computed before clearing, so a decider such as isRefreshing still reads the
    // previous flags.
    Map<ITEM, Boolean> newRefreshStates = FluentIterable.from(items).toMap(refreshDecider);
    logger.debug("New items to set '{}'", newRefreshStates);
    this.refreshStates.clear();
    this.refreshStates.putAll(newRefreshStates);
  }

  boolean isRefreshing(ITEM item) {
    Boolean refreshing = refreshStates.get(item);
    // An unknown item has no entry and counts as not refreshing.
    return refreshing != null && refreshing;
  }

  void markNotRefreshing(ITEM item) {
    this.refreshStates.put(item, false);
  }

  void updateItems(ITEMS items) {
    final List<ITEM> flatItems = transformer.transform(items);
    // The request applies to one update only, so it is reset before use.
    if (refreshRequested) {
      refreshRequested = false;
      updateRefreshStatus(flatItems, (item -> true));
    } else {
      // For example, item A flagged true and not yet clicked stays true, item B already clicked
      // stays false, and a new item C starts as false.
      updateRefreshStatus(flatItems, this::isRefreshing);
    }
  }

  void requestRefresh() {
    refreshRequested = true;
  }
}
