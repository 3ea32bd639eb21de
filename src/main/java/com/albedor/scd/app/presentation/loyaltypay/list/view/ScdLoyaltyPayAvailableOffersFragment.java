/*
 * Shows the available offers of one loyalty program in a list that a presenter fills in. The
 * Factory puts a Config (issuing account id and loyalty program name) into the arguments bundle.
 * The fragment reads it lazily on first use. onCreateView inflates the binding, creates the view
 * callbacks and error handler, then builds and attaches a presenter; onViewCreated sets up the
 * list and asks the presenter to refresh. The presenter answers through OffersViewCallbacks, which
 * switches the progress bar, fills the adapter or hands errors to the ErrorHandler. Tapping an
 * offer starts the redeem activity, and onDestroyView detaches the presenter.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.ProgressRecyclerBinding;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.offerlist.OfferSummaryPresenter;
import com.albedor.scd.app.loyaltypay.offerlist.OfferSummaryView;
import com.albedor.scd.app.feature.loyaltypay.offers.factory.LoyaltyListPresenterFactory;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.OfferClickListAdapter;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.OfferClickViewHolder;
import com.albedor.scd.app.presentation.loyaltypay.redeem.view.ScdLoyaltyPayRedeemOfferFirstStepActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Fragment that displays the list of available offers for one loyalty program.
 */
public final class ScdLoyaltyPayAvailableOffersFragment extends Fragment {

  /**
   * The Config is read from the arguments on the first readConfig call and reused after that; if
   * the arguments hold no Config, that first call throws.
   */
  private final Lazy<Config> configLazy = LazyKt.lazy(new ConfigProvider());
  private ProgressRecyclerBinding viewBinding;
  private OfferSummaryPresenter presenter;
  private OffersViewCallbacks presenterView;
  private ErrorHandler errorHandler;
  private OfferClickListAdapter adapter;
  // Lifts the host activity's toolbar while the list is scrolled away from the top.
  private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // canScrollVertically(-1) is true when the list can still scroll up, so any scroll position
      // below the top gets the spacing dimension as elevation, and the top gets 0 so the toolbar
      // lies flat.
      float elevation = recyclerView.canScrollVertically(-1) ? getResources().getDimension(R.dimen.tpmw_spacing_4) : 0f;
      FragmentActivity host = getActivity();
      ScdLoyaltyPayOffersActivity activity = null;
      // The elevation is set only when the host is a ScdLoyaltyPayOffersActivity; any other host,
      // or no host at all, is silently skipped.
      if (host instanceof ScdLoyaltyPayOffersActivity) {
        activity = (ScdLoyaltyPayOffersActivity) host;
      }
      if (activity != null) {
        activity.setToolbarElevation(elevation);
      }
    }
  };

  public ScdLoyaltyPayAvailableOffersFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");

    // The generated binding is cast to ProgressRecyclerBinding, so the inflated layout must
    // produce that binding class or the cast throws.
    ViewDataBinding _binding = DataBindingUtil.inflate(inflater, R.layout.scd_fragment_loyaltypay_offers, container, false);
    Intrinsics.checkNotNullExpressionValue(_binding, "inflate(inflater, R.layout.scd_fragment_loyaltypay_offers, container, false)");
    viewBinding = (ProgressRecyclerBinding) _binding;

    // presenterView and errorHandler are assigned before bindPresenter because bindPresenter
    // throws if presenterView is not yet set, and the callbacks later use errorHandler.
    presenterView = new OffersViewCallbacks();
    errorHandler = ErrorHandler.create(requireContext());
    bindPresenter();

    ViewDataBinding viewBinding = this.viewBinding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("views");
      throw null;
    }

    View root = viewBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "views.root");

    return root;
  }

  @Override
  public void onDestroyView() {
    // Pairs with the attach in bindPresenter: each new view gets a newly created presenter, and
    // the old one is detached here before the view is torn down.
    detachPresenter();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    super.onViewCreated(view, savedInstanceState);

    // The adapter must exist before refresh, because showOffers throws on an uninitialized
    // adapter.
    setupRecyclerView();

    OfferSummaryPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }

    presenter.refresh();
  }

  private void bindPresenter() {
    // Both values come from the lazily read Config, so this is the first place a missing
    // "EXTRA_CONFIG" argument fails.
    TextValue issuingAccountId = TextValue.of(readConfig().getIssuingAccountId());
    // The stored loyaltyProgram string is turned into a LoyaltyProgram by valueOf, so the string
    // given to Config must be a name that valueOf accepts.
    LoyaltyProgram loyaltyProgram = LoyaltyProgram.valueOf(readConfig().getLoyaltyProgram());

    Intrinsics.checkNotNullExpressionValue(issuingAccountId, "issuingAccountId");
    // A new presenter is created on every onCreateView, scoped to this account and program.
    presenter = LoyaltyListPresenterFactory.create(issuingAccountId, loyaltyProgram);

    OfferSummaryPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
    OffersViewCallbacks offersViewCallbacks = this.presenterView;
    if (offersViewCallbacks == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenterView");
      throw null;
    }
    presenter.attach(offersViewCallbacks);
  }

  private void detachPresenter() {
    OfferSummaryPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
    presenter.detach();
  }

  private Config readConfig() {
    return configLazy.getValue();
  }

  private void setupRecyclerView() {
    // On a tap, the redeem activity is opened with the account id from the Config and the id of
    // the tapped offer.
    OfferClickViewHolder.OfferClickListener offerClickListener = new OfferClickViewHolder.OfferClickListener() {
      @Override
      public void onOfferSelected(TextValue offerId) {
        Intrinsics.checkNotNullParameter(offerId, "offerId");
        ScdLoyaltyPayAvailableOffersFragment fragment = ScdLoyaltyPayAvailableOffersFragment.this;
        ScdLoyaltyPayRedeemOfferFirstStepActivity.Launcher companion = ScdLoyaltyPayRedeemOfferFirstStepActivity.LAUNCHER;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        String issuingAccountId = readConfig().getIssuingAccountId();
        String offerIdValue = offerId.value();
        Intrinsics.checkNotNullExpressionValue(offerIdValue, "offerId.value()");

        Intent intent = companion.create(context, issuingAccountId, offerIdValue);
        fragment.startActivity(intent);
      }
    };

    // A new adapter is created for each new view, so items from an earlier view are not carried
    // over.
    adapter = new OfferClickListAdapter(offerClickListener);

    ProgressRecyclerBinding viewBinding = this.viewBinding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("views");
      throw null;
    }
    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    ProgressRecyclerBinding viewBinding2 = this.viewBinding;
    if (viewBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("views");
      throw null;
    }
    OfferClickListAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    viewBinding2.recyclerView.setAdapter(adapter);

    ProgressRecyclerBinding viewBinding3 = this.viewBinding;
    if (viewBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("views");
      throw null;
    }
    // The same listener instance is reused across views, but each view has a new RecyclerView, so
    // it is added once per list.
    viewBinding3.recyclerView.addOnScrollListener(scrollListener);
  }

  private final class OffersViewCallbacks implements OfferSummaryView {
    @Override
    public void showError(CoreException exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      ProgressRecyclerBinding viewBinding = ScdLoyaltyPayAvailableOffersFragment.this.viewBinding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("views");
        throw null;
      }
      // The spinner is hidden first, so an error never leaves it spinning, and then the exception
      // goes to the error handler.
      viewBinding.progressBar.setVisibility(View.GONE);
      
      ErrorHandler errorHandler = ScdLoyaltyPayAvailableOffersFragment.this.errorHandler;
      if (errorHandler == null) {
        Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
        throw null;
      }
      errorHandler.handle(exception);
    }

    @Override
    public void showEmpty() {
      ProgressRecyclerBinding viewBinding = ScdLoyaltyPayAvailableOffersFragment.this.viewBinding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("views");
        throw null;
      }
      // A missing adapter counts as 0 items. The spinner appears only when the list is empty: with
      // 3 items shown, the old list stays and no spinner appears; with 0 items, the spinner
      // becomes visible.
      RecyclerView.Adapter adapter = viewBinding.recyclerView.getAdapter();
      int itemsInRecyclerView = adapter == null ? 0 : adapter.getItemCount();
      if (itemsInRecyclerView == 0) {
        ProgressRecyclerBinding viewBinding2 = ScdLoyaltyPayAvailableOffersFragment.this.viewBinding;
        if (viewBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("views");
          throw null;
        }
        viewBinding2.progressBar.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void showOffers(List<? extends ListItem> items) {
      Intrinsics.checkNotNullParameter(items, "items");
      OfferClickListAdapter adapter = ScdLoyaltyPayAvailableOffersFragment.this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }
      // The new items replace the list contents, then the spinner that showEmpty may have shown is
      // hidden.
      adapter.setItems(items);
      ProgressRecyclerBinding viewBinding = ScdLoyaltyPayAvailableOffersFragment.this.viewBinding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("views");
        throw null;
      }
      viewBinding.progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Supplies the Config to LazyKt.lazy as a zero-argument function; super(0) gives the Lambda its
   * arity of zero.
   */
  private final class ConfigProvider extends Lambda<Config> implements Function0<Config> {
    ConfigProvider() {
      super(0);
    }

    @Override
    public final Config invoke() {
      try {
        Bundle bundle = ScdLoyaltyPayAvailableOffersFragment.this.getArguments();
        Config it = null;
        if (bundle != null) {
          it = (Config) bundle.getParcelable("EXTRA_CONFIG");
        }
        if (it != null) {
          return it;
        }
        // A missing bundle and a bundle without "EXTRA_CONFIG" both lead here.
        throw new Exception("Did you forget to pass config?");
      } catch (Throwable thrown) {
        // Passes any throwable, including this checked Exception, on unchanged. invoke does not
        // have to declare it, and callers of readConfig receive the original exception.
        throw rethrow(thrown);
      }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the type variable is unchecked and erased, so the throwable is thrown as it
      // is. The RuntimeException return type exists only so callers can write throw rethrow(...).
      throw (T) thrown;
    }
  }

  /**
   * Holds the two arguments the fragment needs. It is Parcelable so it can travel in the arguments
   * bundle and survive fragment recreation.
   */
  public static final class Config implements Parcelable {
    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
      public Config createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The strings are read back in the order writeToParcel writes them: account id first, then
        // program. A null string from the parcel is rejected by the constructor's null checks.
        return new Config(parcel.readString(), parcel.readString());
      }

      public Config[] newArray(int i) {
        return new Config[i];
      }
    };

    private final String issuingAccountId;
    private final String loyaltyProgram;

    public Config(String issuingAccountId, String loyaltyProgram) {
      // Both fields are non-null after construction, which hashCode and the presenter setup depend
      // on.
      Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
      Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
      this.issuingAccountId = issuingAccountId;
      this.loyaltyProgram = loyaltyProgram;
    }

    public final String getIssuingAccountId() {
      return issuingAccountId;
    }

    public final String getLoyaltyProgram() {
      return loyaltyProgram;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Config)) {
        return false;
      }

      Config config = (Config) other;

      if (!Intrinsics.areEqual(issuingAccountId, config.issuingAccountId)) {
        return false;
      }
      if (!Intrinsics.areEqual(loyaltyProgram, config.loyaltyProgram)) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same two fields that equals compares, so equal Configs get equal hash codes;
      // for example, fields with hashes 2 and 5 give 2 * 31 + 5 = 67.
      return issuingAccountId.hashCode() * 31 + loyaltyProgram.hashCode();
    }

    @Override
    public String toString() {
      return "Config(issuingAccountId=" + issuingAccountId + ", loyaltyProgram=" + loyaltyProgram + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
      Intrinsics.checkNotNullParameter(out, "out");

      // The write order here must stay in step with createFromParcel above, or the two fields come
      // back swapped.
      out.writeString(issuingAccountId);
      out.writeString(loyaltyProgram);
    }
  }

  /**
   * Factory for ScdLoyaltyPayAvailableOffersFragment that handles creating the arguments bundle.
   */
  public static final Factory Companion = new Factory();
  /**
   * The private constructor means the only instance is the Companion field.
   */
  public static final class Factory {
    private Factory() {
    }

    /**
     * Creates a new instance of ScdLoyaltyPayAvailableOffersFragment with the given config.
     */
    public final ScdLoyaltyPayAvailableOffersFragment newInstance(Config config) {

      Intrinsics.checkNotNullParameter(config, "config");
      Bundle args = new Bundle();
      // This key must match the one ConfigProvider reads, or the first readConfig call throws.
      args.putParcelable("EXTRA_CONFIG", config);

      ScdLoyaltyPayAvailableOffersFragment fragment = new ScdLoyaltyPayAvailableOffersFragment();
      // Putting the Config in the arguments rather than in a field lets it be restored when the
      // system recreates the fragment with its no-argument constructor.
      fragment.setArguments(args);
      return fragment;
    }
  }

}
