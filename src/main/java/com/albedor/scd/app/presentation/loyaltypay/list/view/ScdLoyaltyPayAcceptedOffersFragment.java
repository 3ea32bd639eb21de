/*
 * Hosts the list of accepted offers. onCreateView reads the parcelable config from the arguments,
 * builds the presenter for that issuing account and loyalty program, and attaches an inner view to
 * it. onViewCreated wires the RecyclerView, the adapter and an EndlessScrollListener whose
 * end-of-list callback asks the presenter for the next page, and then starts the first load with
 * refresh. The presenter reports back through the inner view, which fills the adapter and pauses
 * or re-allows paging. The detach in onDestroyView pairs with the attach in onCreateView.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.scd.app.binding.ProgressRecyclerBinding;
import com.albedor.scd.app.feature.loyaltypay.offers.factory.LoyaltyPresenterFactory;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.offerlist.OfferListPresenter;
import com.albedor.scd.app.loyaltypay.offerlist.OfferListView;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.EndlessScrollListener;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.LoyaltyPayListAdapter;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the offers the user has accepted, grouped by month, and loads older ones while the list is
 * scrolled to its end.
 */
public final class ScdLoyaltyPayAcceptedOffersFragment extends Fragment {

  /**
   * Creates the fragment with its config under "EXTRA_CONFIG", the key that onCreateView requires.
   */
  public static final Factory FACTORY = new Factory();

  private ProgressRecyclerBinding views;
  private OfferListPresenter presenter;
  private ErrorHandler errorHandler;
  /**
   * Created with the fragment rather than with its view, so the same adapter is set on each new
   * RecyclerView in onViewCreated.
   */
  private final LoyaltyPayListAdapter adapter = new LoyaltyPayListAdapter();
  /**
   * Set only in onViewCreated. resetLoadMore checks it for null, so a call before the view exists
   * does nothing, but the inner view uses it without a check.
   */
  private EndlessScrollListener scrollListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    views = DataBindingUtil.inflate(inflater, R.layout.scd_fragment_loyaltypay_offers, container, false);
    errorHandler = ErrorHandler.create(requireActivity());
    // The config type belongs to the available-offers fragment. The key must match the one Factory
    // writes, otherwise checkNotNull throws with the message below.
    ScdLoyaltyPayAvailableOffersFragment.Config config = requireArguments().getParcelable("EXTRA_CONFIG");
    Intrinsics.checkNotNull(config, "Did you forget to pass config?");
    presenter = LoyaltyPresenterFactory.create(TextValue.of(config.getIssuingAccountId()),
        LoyaltyProgram.valueOf(config.getLoyaltyProgram()));
    // Attached before the view exists. Loading starts only with refresh in onViewCreated, after
    // the adapter and the scroll listener are in place.
    presenter.attach(new AcceptedOffersView());
    return views.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    views.recyclerView.setLayoutManager(layoutManager);
    views.recyclerView.setAdapter(adapter);
    // Each time the listener reaches the end of the list it calls loadOffers for the next page,
    // while refresh below loads the first one.
    scrollListener = new EndlessScrollListener(layoutManager, () -> presenter.loadOffers());
    views.recyclerView.addOnScrollListener(scrollListener);
    presenter.refresh();
  }

  @Override
  public void onDestroyView() {
    presenter.detach();
    super.onDestroyView();
  }

  /**
   * Lets the next scroll to the end load a page again, after the list was refreshed elsewhere.
   */
  public final void resetLoadMore() {
    if (scrollListener != null) {
      scrollListener.allowLoadMore();
      scrollListener.resumeScrolling();
    }
  }

  private final class AcceptedOffersView implements OfferListView {

    @Override
    public void showOffers(List<? extends ListItem> items, boolean errorMarkerIsVisible) {
      adapter.setItems(items);
      views.progressBar.setVisibility(View.GONE);
      // A list that ended in an error row stops paging until the next refresh.
      if (errorMarkerIsVisible) {
        scrollListener.pauseScrolling();
      } else {
        scrollListener.allowLoadMore();
      }
    }

    @Override
    public void showError(CoreException error) {
      // The progress bar is hidden on an error as well, so it does not stay visible while the
      // error handler reports the failure.
      views.progressBar.setVisibility(View.GONE);
      errorHandler.handle(error);
    }

    @Override
    public void showLoading() {
      // Paging progress appears as an extra row in the list, and the progress bar is not shown
      // again here.
      adapter.addLoadingItem();
    }

    @Override
    public void hideLoading() {
      adapter.clear();
    }
  }

  public static final class Factory {
    private Factory() {
    }

    public final ScdLoyaltyPayAcceptedOffersFragment newInstance(ScdLoyaltyPayAvailableOffersFragment.Config config) {
      Bundle arguments = new Bundle();
      arguments.putParcelable("EXTRA_CONFIG", config);
      ScdLoyaltyPayAcceptedOffersFragment fragment = new ScdLoyaltyPayAcceptedOffersFragment();
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
