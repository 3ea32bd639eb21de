/*
 * Base fragment for a dashboard screen built from a DashboardConfig that the subclass supplies.
 * The screen has a header and a vertical run of item widgets inside a swipe-to-refresh layout,
 * plus a replacement area for custom content. onCreateView builds the header and item views from
 * their factories and then creates the subclass's RefreshTracker. The subclass pushes data through
 * showContent, which updates the tracker and hands all items to the header renderer with this
 * fragment as the click listener. When the header reports a click, the tracker decides whether the
 * header renders the item and every item view gets a refresh call, or every item view gets a skip
 * call instead.
 */
package com.albedor.tpmw.core.app.presentation.dashboard.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.tpmw.core.app.presentation.binding.DashboardBinding;
import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.app.presentation.util.WindowInsetsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for creation of the TPMW Dashboard page.
 * @param <ITEMS> Items of the whole dashboard.
 * @param <ITEM> Item of the dashboard.
 */
public abstract class DashboardFragment<ITEMS, ITEM>
        extends Fragment
        implements DashboardConfig.ItemClickListener<ITEM> {

  private DashboardBinding binding;

  /**
   * Item views in config order, filled by setupContent and used to broadcast refresh and skip
   * calls.
   */
  private List<DashboardConfig.ItemView<ITEM>> itemViews;

  private DashboardConfig.HeaderView<ITEMS, ITEM> headerRenderer;

  /**
   * Created in onCreateView after setupContent; it must exist before showContent or onItemClick is
   * called.
   */
  private RefreshTracker<ITEMS, ITEM> refreshTracker;

  private void dispatchItemRefresh(ITEM item, int position) {
    for (DashboardConfig.ItemView<ITEM> view : itemViews) {
      view.onItemRefresh(item, position);
    }
  }

  private void dispatchItemSkip(ITEM item, int position) {
    for (DashboardConfig.ItemView<ITEM> view : itemViews) {
      view.onItemSkip(item, position);
    }
  }

  /**
   * A factory may return either a plain View or a Fragment; any other type throws
   * IllegalStateException naming its class.
   */
  private void addContent(ViewGroup parent, Object object, int position) {
    if (object instanceof View) {
      addViewToGroup(parent, (View) object);
    } else if (object instanceof Fragment) {
      addFragment(parent, (Fragment) object, position);
    } else {
      throw new IllegalStateException(String.format("Unexpected type '%s'", object.getClass()));
    }
  }

  /**
   * Each fragment gets its own FrameLayout with a freshly generated id, appended to the parent as
   * a full-width, wrap-height row.
   */
  private void addFragment(ViewGroup parent, Fragment fragment, int position) {
    FrameLayout container = new FrameLayout(requireContext());
    container.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    container.setId(View.generateViewId());
    parent.addView(container);

    // The tag is keyed by position, so when the view is recreated, a fragment left under the same
    // tag is removed in the same transaction before the new one is added. This keeps a single
    // fragment per slot.
    String tag = String.format("TpmwIssuingAccountOverviewFragment[%s]", position);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    Fragment existing = getChildFragmentManager().findFragmentByTag(tag);
    if (existing != null) {
      transaction.remove(existing);
    }
    // commitNow applies the transaction immediately, so the fragment is attached before
    // setupContent moves on to the next item.
    transaction.add(container.getId(), fragment, tag).commitNow();
  }

  private void addViewToGroup(ViewGroup parent, View view) {
    parent.addView(view);
  }

  /**
   * The refresh request is recorded before the subclass's listener runs, so the next showContent
   * marks every item as due for refresh.
   */
  private void handleRefresh(SwipeRefreshLayout.OnRefreshListener listener) {
    refreshTracker.requestRefresh();
    listener.onRefresh();
  }

  private void setupContent() {
    // The header is created against dashboardHeader and takes position 0.
    headerRenderer = getDashboardConfig().getHeader().createView(getContext(), binding.dashboardHeader);
    addContent(binding.dashboardHeader, headerRenderer, 0);
    itemViews = new ArrayList<>();
    for (int i = 0; i < getDashboardConfig().getItems().size(); i++) {
      DashboardConfig.ItemView<ITEM> itemView = getDashboardConfig().getItems().get(i)
          .createView(getContext(), binding.dashboardWidgets);
      itemViews.add(itemView);
      // Item positions start at 1 so their fragment tags never collide with the header's 0; for
      // example, the third item (i = 2) uses position 3.
      addContent(binding.dashboardWidgets, itemView, i + 1);
    }
  }

  protected abstract RefreshTracker<ITEMS, ITEM> createRefreshTracker();

  protected abstract DashboardConfig<ITEMS, ITEM> getDashboardConfig();

  protected void showRefreshing() {
    binding.refreshLayout.setRefreshing(true);
  }

  /**
   * Renders the clicked item and notifies the item views if it is due for refresh,
   * otherwise notifies them that the refresh is skipped.
   *
   * @param item Item
   * @param position Item position
   */
  @Override
  public void onItemClick(ITEM item, int position) {
    // Only an item that is due is rendered, and it is then marked not refreshing. A second click
    // on it before the next swipe refresh therefore goes to dispatchItemSkip.
    if (refreshTracker.isRefreshing(item)) {
      headerRenderer.renderItem(item, position);
      dispatchItemRefresh(item, position);
      refreshTracker.markNotRefreshing(item);
    } else {
      dispatchItemSkip(item, position);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    this.binding = DashboardBinding.inflate(inflater, container, false);
    setupContent();
    // The tracker is created after the content views exist; both must be ready before the subclass
    // calls showContent.
    refreshTracker = createRefreshTracker();
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // The list is emptied here and refilled by setupContent on the next onCreateView.
    itemViews.clear();
    super.onDestroy();

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    WindowInsetsUtils.applyStatusBarPadding(binding.dashboardContainer);
    WindowInsetsUtils.adjustRefreshOffset(binding.refreshLayout);
  }

  protected void hideRefreshing() {
    binding.refreshLayout.setRefreshing(false);
  }

  protected void showContent(ITEMS items) {
    binding.dashboardHeader.setVisibility(View.VISIBLE);
    binding.dashboardWidgets.setVisibility(View.VISIBLE);
    binding.dashboardReplacementLayout.setVisibility(View.GONE);
    // The tracker is updated before renderItems, so the refresh flags already match the items the
    // header is about to show and report clicks for.
    refreshTracker.updateItems(items);
    headerRenderer.renderItems(items, this);
  }

  protected void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    // The subclass's listener is wrapped so that every swipe passes through handleRefresh and
    // marks a refresh request.
    binding.refreshLayout.setOnRefreshListener(() -> handleRefresh(listener));
  }

  protected void showCustomView(View view) {
    binding.dashboardHeader.setVisibility(View.GONE);
    binding.dashboardWidgets.setVisibility(View.GONE);
    binding.dashboardReplacementLayout.setVisibility(View.VISIBLE);
    // Any earlier replacement view is removed first, so only the latest custom view is shown,
    // filling the area.
    binding.dashboardReplacementLayout.removeAllViews();
    binding.dashboardReplacementLayout.addView(
        view,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
  }
}
