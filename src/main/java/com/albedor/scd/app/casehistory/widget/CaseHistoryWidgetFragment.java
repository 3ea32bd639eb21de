package com.albedor.scd.app.casehistory.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.AbstractCaseHistoryBinding;
import com.albedor.scd.app.binding.ButtonListBaseBinding;
import com.albedor.scd.app.casehistory.CaseHistoryItem;
import com.albedor.scd.app.casehistory.CaseHistoryPresenter;
import com.albedor.scd.app.casehistory.CaseHistoryView;
import com.albedor.scd.app.casehistory.ItemType;
import com.albedor.scd.app.casehistory.ListItem;
import com.albedor.scd.app.casehistory.di.CaseHistoryPresenterFactory;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.casehistory.details.view.ScdHistoryCaseDetailsActivity;
import com.albedor.scd.app.presentation.casehistory.list.view.CaseClickListener;
import com.albedor.scd.app.presentation.casehistory.list.view.ScdCaseHistoryListActivity;
import com.albedor.scd.app.presentation.casehistory.widget.config.ScdCaseHistoryWidgetConfig;
import com.albedor.scd.app.presentation.selfservices.infoscreens.ScdSelfServiceInfoActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemViewModel;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment displays the user's case history as a widget.
 *
 * Fragment implements CaseHistoryView, which has functions for showing loading, regular case
 * history, sync error, error, no more items and appended items.
 *
 * The CaseHistoryPresenter loads the data instead of the view.
 *
 * A RecyclerView adapter displays the cases and forwards case selection clicks to a listener.
 */
public class CaseHistoryWidgetFragment extends BaseBindingFragment<AbstractCaseHistoryBinding> implements CaseHistoryView {

  /**
   * Set from the arguments in onViewCreated before the presenter loads. setItems reads it without
   * a null check.
   */
  private ScdCaseHistoryWidgetConfig config;
  private CaseHistoryAdapter adapter;

  /**
   * Presenter that loads the case history through {@link CaseHistoryPresenter#load()}.
   */
  private CaseHistoryPresenter presenter;

  private ErrorHandler errorHandler;

  @Override
  protected int getLayoutId() {
    return R.layout.scd_fragment_case_history_widget;
  }

  /**
   * Created together with the fragment, so it is already in place when setupViews hands it to the
   * adapter.
   */
  private final CaseClickListener caseSelectionListener = new CaseClickListener() {
    /**
     * Case selection click listener which starts the case history details for the chosen case.
     */
    @Override
    public void onCaseClick(TextValue caseId) {
      Intent intent = ScdHistoryCaseDetailsActivity.Companion.createIntent(requireContext(), caseId);
      startActivity(intent);
    }
  };

  /**
   * Handles the exception through the {@link #errorHandler} and then shows the no more items state.
   * @param coreException - exception to handle
   **/
  private void showError2(CoreException coreException) {
    // Errors end in the no-more-items state. That hides the progress bar and shows the unavailable
    // label, so loading does not stay visible.
    errorHandler.handle(coreException);
    showNoMoreItems();
  }

  /**
   * Replaces the presenter, sets up the adapter and the click listeners for opening the case list
   * or the unavailable info screen.
   */
  private void setupViews() {
    // setupViews runs on every onViewCreated. The previous presenter is detached first so it stops
    // reporting to this fragment before the new one is attached.
    CaseHistoryPresenter p = presenter;
    if (p != null) {
      p.detach();
    }

    CaseHistoryPresenter newPresenter = CaseHistoryPresenterFactory.createPresenter();
    newPresenter.attach(this);
    presenter = newPresenter;

    // The new adapter starts empty and is filled only by setItems.
    adapter = new CaseHistoryAdapter(caseSelectionListener);

    ButtonListBaseBinding buttonList = this.getBinding().caseHistoryWidgetAvailable;
    buttonList.recyclerView.setAdapter(adapter);
    buttonList.recyclerView.setFocusable(false);

    // Only setItems shows the button, and only when there is more to see. Only showNoMoreItems
    // shows the label.
    buttonList.button.setOnClickListener(this::openCaseList);
    buttonList.label.setOnClickListener(this::openUnavailableInfo);
  }

  private void openCaseList(View view) {
    Intent intent = ScdCaseHistoryListActivity.LAUNCHER.createIntent(requireContext(), "");
    startActivity(intent);
  }

  private void openUnavailableInfo(View view) {
    SelfServiceInfoState.CaseHistoryUnavailable state = new SelfServiceInfoState.CaseHistoryUnavailable();
    Intent intent = ScdSelfServiceInfoActivity.Companion.createIntent(getActivity(), state);
    startActivity(intent);
  }

  /**
   * Opens the {@link ScdErrorActivity} for the given error state.
   * @param errorState - state passed to determine which error message should be shown
   */
  @Override
  public void showError(ErrorState errorState) {
    Intent intent = ScdErrorActivity.createIntent(
        requireContext(), errorState, R.drawable.scd_ic_img_error);
    startActivityForResult(intent, 1001);
  }

  /**
   * Detaches the presenter before calling the super implementation.
   */
  @Override
  public void onDestroy() {
    CaseHistoryPresenter p = presenter;
    if (p != null) {
      p.detach();
    }
    super.onDestroy();
  }

  /**
   * Handles the error through {@link #showError2(CoreException)}.
   * @param coreException - exception parameter used for handling all errors through the {@link #errorHandler}
   */
  @Override
  public void showError(CoreException coreException) {
    showError2(coreException);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void showLoading() {
    AbstractCaseHistoryBinding binding = this.getBinding();
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.caseHistoryWidgetAvailable.getRoot().setVisibility(View.GONE);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    Context context = this.getBinding().getRoot().getContext();
    errorHandler = ErrorHandler.create(context);

    // The config must be present under the same key that newInstance writes. A null bundle or a
    // missing value throws IllegalStateException, so the fragment has to be created through
    // Factory.newInstance.
    Bundle args = this.getArguments();
    ScdCaseHistoryWidgetConfig widgetConfig =
        args == null ? null : (ScdCaseHistoryWidgetConfig) args.getParcelable("CASE_HISTORY_WIDGET_CONFIG_KEY");
    if (widgetConfig == null) {
      throw new IllegalStateException("Required value was null.");
    }
    config = widgetConfig;

    // errorHandler and config are set before setupViews and load, because presenter callbacks such
    // as setItems and showError use them.
    setupViews();

    CaseHistoryPresenter p = presenter;
    if (p != null) {
      p.load();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setItems(List<? extends ListItem> listItems, boolean hasNextPage) {
    AbstractCaseHistoryBinding binding = this.getBinding();
    binding.progressBar.setVisibility(View.GONE);
    binding.caseHistoryWidgetAvailable.getRoot().setVisibility(View.VISIBLE);

    // All controls start hidden and are turned on below as the items allow.
    binding.caseHistoryWidgetAvailable.label.setVisibility(View.GONE);
    binding.caseHistoryWidgetAvailable.button.setVisibility(View.GONE);
    binding.caseHistoryWidgetAvailable.divider.setVisibility(View.GONE);

    // Only case items are shown in the widget
    List<CaseHistoryItem> items = new ArrayList<>();
    for (ListItem item : listItems) {
      if (item.getType() == ItemType.TYPE_CASE) {
        items.add((CaseHistoryItem) item);
      }
    }

    // The link to the full list appears with at least two cases or a further page. For example,
    // one case and no next page shows no link.
    if (items.size() > 1 || hasNextPage) {
      ButtonListBaseBinding buttonList = this.getBinding().caseHistoryWidgetAvailable;
      buttonList.button.setVisibility(View.VISIBLE);
      buttonList.divider.setVisibility(View.VISIBLE);
    }

    // Cuts the list to the configured count, so 5 cases with displayedCases 3 shows the first 3. A
    // negative count makes subList throw IndexOutOfBoundsException. The button check above uses
    // the uncut count.
    if (config.getDisplayedCases() < items.size()) {
      adapter.replaceItems(items.subList(0, config.getDisplayedCases()));
    } else {
      adapter.replaceItems(items);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void showLoadingMore() {
    // Ignore it
  }

  /**
   * Sync errors are ignored by the widget.
   * @param coreException - the sync error
   */
  @Override
  public void showSyncError(CoreException coreException) {
    // Ignore it
  }

  /**
   * Appending items is ignored by the widget.
   **/
  @Override
  public void appendItems(List<? extends ListItem> listItems, boolean hasNextPage) {
    // Ignore it
  }

  /**
   * Hides the progress bar, the button and the divider and shows the label.
   */
  @Override
  public void showNoMoreItems() {
    AbstractCaseHistoryBinding binding = this.getBinding();
    binding.progressBar.setVisibility(View.GONE);
    binding.caseHistoryWidgetAvailable.getRoot().setVisibility(View.VISIBLE);

    binding.caseHistoryWidgetAvailable.label.setVisibility(View.VISIBLE);
    binding.caseHistoryWidgetAvailable.button.setVisibility(View.GONE);
    binding.caseHistoryWidgetAvailable.divider.setVisibility(View.GONE);
  }

  /**
   * Delegates to the shared Factory instance held in Companion.
   */
  public static final SettingItem.FragmentFactory createFactory(ScdCaseHistoryWidgetConfig config) {
    return Companion.createFactory(config);
  }

  /**
   * Creates widget fragments for a given configuration.
   */
  public static final class Factory {
    private Factory() {}

    private static Fragment createFragment(ScdCaseHistoryWidgetConfig config, Context ctx, SettingItemViewModel model) {
      // Each call returns a new fragment built from the config alone.
      return CaseHistoryWidgetFragment.Companion.newInstance(config);
    }

    /**
     * Returns a factory that creates a widget fragment for the given configuration.
     */
    public final SettingItem.FragmentFactory createFactory(final ScdCaseHistoryWidgetConfig config) {
      // The config is captured, so every fragment the returned factory creates gets the same
      // configuration.
      return (ctx, model) -> createFragment(config, ctx, model);
    }

    /**
     * Creates a widget fragment with the given configuration as argument.
     */
    public final CaseHistoryWidgetFragment newInstance(ScdCaseHistoryWidgetConfig config) {
      CaseHistoryWidgetFragment fragment = new CaseHistoryWidgetFragment();
      Bundle args = new Bundle();
      // This key must match the one read in onViewCreated.
      args.putParcelable("CASE_HISTORY_WIDGET_CONFIG_KEY", config);
      fragment.setArguments(args);
      return fragment;
    }
  }

  public static final CaseHistoryWidgetFragment.Factory Companion = new CaseHistoryWidgetFragment.Factory();
}
