/*
 * Shows a loyalty-pay widget for an issuing account. bindAccount reads the integrator id from the
 * account's additional info, builds a presenter through the factory, attaches the inner
 * PresenterView, and fills the logo and texts for the program. The presenter then drives
 * PresenterView's callbacks, which switch visibilities and bind points, offer counts and the
 * status button. The fields account, integratorAccountId and presenter are shared by binding and
 * the click handlers, which do nothing until a presenter with a program exists. onCreateView must
 * run before any bind, because the binding, the error handler and presenterView are created there;
 * onDestroyView detaches the presenter.
 */
package com.albedor.scd.app.loyaltypay.widget;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;
import com.albedor.scd.app.binding.CardBinding;
import com.albedor.scd.app.binding.LoyaltyPayWidgetBinding;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.list.view.ScdLoyaltyPayOffersActivity;
import com.albedor.scd.app.presentation.loyaltypay.settings.view.ScdLoyaltyPaySettingsActivity;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.albedor.scd.app.loyaltypay.tutorial.intent.TutorialIntentFactory;
import com.albedor.scd.app.loyaltypay.factory.LoyaltyPayPresenterFactory;
import com.albedor.scd.app.loyaltypay.model.LoyaltyPayWidgetViewModel;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.swisscard.prod.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoyaltyPayWidgetFragment extends Fragment implements WidgetHost {

  /**
   * Last non-null account given to bindAccount; reload rebinds it, so before any bind, reload only
   * hides the container.
   */
  private IssuingAccount account;
  /**
   * Integrator id from the account's additional info, used to build the presenter and the offers
   * and settings intents.
   */
  private TextValue integratorAccountId;
  private ErrorHandler errorHandler;
  /**
   * Binding created in onCreateView; every view access in this class assumes onCreateView has
   * already run.
   */
  private LoyaltyPayWidgetBinding views;

  /**
   * Current presenter, or null when the factory returned none or the account had no integrator id;
   * it is replaced on each bind that finds an id.
   */
  private LoyaltyPayPresenter presenter;
  /**
   * Created once in onCreateView and attached to each new presenter.
   */
  private PresenterView presenterView;

  /**
   * Rebinds the stored account and asks the presenter to refresh only when binding showed a
   * supported program.
   */
  @Override
  public void reload() {
    if (bindAccount(account)) {
      if (presenter != null) {
        presenter.refresh();
      }
    }
  }

  /**
   * Binds the changed account and refreshes its data from the bank.
   */
  protected final void onAccountChanged(IssuingAccount issuingAccount) {
    // bindAccount has just attached a new presenter, so refresh goes to the presenter built for
    // this account.
    if (bindAccount(issuingAccount) && presenter != null) {
      presenter.refresh();
    }
  }


  /**
   * Returns true only after the program has been shown. Every false path hides the container. A
   * null account returns before the detach, so the earlier presenter and id stay set. A missing
   * integrator id detaches and clears the earlier presenter but keeps the id.
   */
  private boolean bindAccount(IssuingAccount account) {
    if (account == null) {
      hideContainer();
      return false;
    }
    // Stored before the id lookup, so a later reload retries this account even when it had no
    // integrator id.
    this.account = account;
    TextValue integratorAccount = findIntegratorAccount(account);
    if (integratorAccount == null) {
      detachPresenter();
      presenter = null;
      hideContainer();
      return false;
    }
    integratorAccountId = integratorAccount;
    // The previous presenter is detached before createPresenter overwrites the field, because
    // after that it can no longer be reached to detach.
    detachPresenter();
    createPresenter(integratorAccountId);

    LoyaltyProgram program;
    if (presenter == null) {
      program = null;
    } else {
      program = presenter.getProgram();
    }
    // A factory that returned no presenter, or an unsupported program, hides the widget and skips
    // showProgram.
    if (program == null || !LoyaltyProgram.Companion.isSupported(program)) {
      hideContainer();
      return false;
    }

    showProgram(program);

    return true;
  }

  /**
   * Asks the factory for a presenter for the id and attaches presenterView to it. It throws if
   * called before onCreateView has created presenterView. A null from the factory leaves presenter
   * null without any error.
   */
  private void createPresenter(TextValue integratorAccountId) {
    presenter = LoyaltyPayPresenterFactory.createPresenter(integratorAccountId);
    if (presenter != null) {
      if (presenterView == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenterView");
      }
      presenter.attach(presenterView);
    }
  }

  private void detachPresenter() {
    if (presenter != null) {
      presenter.detach();
    }
  }

  /**
   * Looks up the "integratorIssuingAccountId" entry in the account's additional info and returns
   * its value wrapped as a TextValue, or null when the entry is absent.
   */
  @Nullable
  private TextValue findIntegratorAccount(IssuingAccount account) {
    Optional<StringItem> integratorAccountIdItem =
        account.getAdditionalInfo().get("integratorIssuingAccountId");
    if (integratorAccountIdItem.isPresent()) {
      return TextValue.of(integratorAccountIdItem.get().getValue());
    }
    return null;
  }

  /**
   * Labels tiles two and three as available and accepted offers and wires them to the offers
   * screen; tile one gets its label later, from showProgram.
   */
  private void setupViews() {
    views.itemTwo.title.setText(getString(R.string.scd_loyaltyPay_widget_availableOffers_label_text));
    views.itemThree.title.setText(getString(R.string.scd_loyaltyPay_widget_acceptedOffers_label_text));
    views.itemTwo.getRoot().setOnClickListener(view -> onAvailableClick(LoyaltyPayWidgetFragment.this, view));
    views.itemThree.getRoot().setOnClickListener(view -> onAcceptedClick(LoyaltyPayWidgetFragment.this, view));

    hideContainer();
  }

  private static final void onAvailableClick(
      LoyaltyPayWidgetFragment fragment, View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.openAvailableOffers();
  }

  private static final void onAcceptedClick(
      LoyaltyPayWidgetFragment fragment, View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.openAcceptedOffers();
  }

  /**
   * Sets the logo, title, subtitle and points label for the program. A program without a logo
   * leaves the image's current drawable in place, and programs the text provider does not map get
   * empty texts.
   */
  private void showProgram(LoyaltyProgram program) {
    Number logoResId = LoyaltyPayLogos.INSTANCE.getLogoResId(program);
    if (logoResId != null) {
      views.logoImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), logoResId.intValue(), null));
    }

    views.infoTitleText.setText(
        LoyaltyPayTextProvider.INSTANCE.getTitle(requireContext(), program));
    views.infoSubtitleText.setText(
        LoyaltyPayTextProvider.INSTANCE.getSubtitle(requireContext(), program));
    views.itemOne.title
        .setText(LoyaltyPayTextProvider.INSTANCE.getPointsLabel(requireContext(), program));
    // Only the points tile hides its icon; tiles two and three keep theirs.
    views.itemOne.icon.setVisibility(View.GONE);
  }

  /**
   * Opens the offers list for the current integrator id and program, passing 1 where
   * openAvailableOffers passes 0. It does nothing without an id, a presenter or a program.
   */
  private void openAcceptedOffers() {
    if (integratorAccountId != null) {
      LoyaltyProgram it;
      if (presenter == null) {
        it = null;
      } else {
        it = presenter.getProgram();
      }
      if (it == null) {
        return;
      }
      ScdLoyaltyPayOffersActivity.Config details =
          new ScdLoyaltyPayOffersActivity.Config(integratorAccountId.value(), 1, it.getValue());
      requireContext().startActivity(
          ScdLoyaltyPayOffersActivity.intentBuilder.createIntent(requireContext(), details));
    }
  }

  /**
   * Same as openAcceptedOffers, except that it passes 0 in the Config.
   */
  private void openAvailableOffers() {
    if (integratorAccountId != null) {
      LoyaltyProgram it;
      if (presenter == null) {
        it = null;
      } else {
        it = presenter.getProgram();
      }
      if (it == null) {
        return;
      }
      ScdLoyaltyPayOffersActivity.Config details =
          new ScdLoyaltyPayOffersActivity.Config(integratorAccountId.value(), 0,
              it.getValue());
      requireContext().startActivity(
          ScdLoyaltyPayOffersActivity.intentBuilder.createIntent(requireContext(), details));
    }
  }

  // region LifeCycle

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
    ViewDataBinding inflate =
        DataBindingUtil.inflate(inflater, R.layout.scd_layout_loyaltypay_widget, container, false);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate,
        "inflate(inflater, R.layout.scd_layout_loyaltypay_widget, container, false)");
    // The cast relies on this layout generating a LoyaltyPayWidgetBinding.
    views = (LoyaltyPayWidgetBinding) inflate;
    errorHandler = ErrorHandler.create(views.getRoot().getContext());
    // Must exist before any bind, since createPresenter attaches it and throws when it is missing.
    presenterView = new LoyaltyPayWidgetFragment.PresenterView();
    setupViews();

    return views.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Detaches the presenter before the view hierarchy goes away; the presenter field itself keeps
    // its value.
    detachPresenter();
    super.onDestroyView();
  }

  // endregion

  protected final void showContainer() {
    View view;
    // Visibility is set on the parent View, not on the root, so the whole host slot collapses or
    // shows. When the root has no View parent, for example before it is attached, nothing changes.
    ViewParent parent = views.getRoot().getParent();
    if (parent instanceof View) {
      view = (View) parent;
    } else {
      view = null;
    }
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }

  protected final void hideContainer() {
    View view;
    // Mirror of showContainer: it sets the parent View to GONE and does nothing when the root has
    // no View parent.
    ViewParent parent = views.getRoot().getParent();
    if (parent instanceof View) {
      view = (View) parent;
    } else {
      view = null;
    }
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Binds the given account and, only when that succeeds, calls load instead of the refresh used
   * by reload and onAccountChanged.
   */
  protected final void refreshAccount(IssuingAccount data) {
    if (bindAccount(data)) {
      if (presenter != null) {
        presenter.load();
      }
    }
  }

  /**
   * Hides without detaching the presenter, so a later presenter callback that reaches
   * setContentState shows the container again.
   */
  @Override
  public void hide() {
    hideContainer();
  }

  /**
   * Holder with no members.
   */
  public static final Companion Companion = new Companion();

  /**
   * Receives the presenter's callbacks and turns them into visibility changes and bound values on
   * the fragment's views. It reads presenter and integratorAccountId from the fragment at click
   * time, not at bind time.
   */
  private final class PresenterView implements LoyaltyPayView {

    /**
     * Resolves a theme attribute, following references, and returns the raw TypedValue data, which
     * for a color attribute is the color value itself.
     */
    private final int resolveColor(@AttrRes int attrId) {
      TypedValue color = new TypedValue();
      requireContext().getTheme().resolveAttribute(attrId, color, true);
      return color.data;
    }

    /**
     * Activated shows the info title and subtitle and hides the two offer tiles; otherwise the
     * offer tiles show and the info texts are hidden.
     */
    private final void setStatusVisible(boolean isActivated) {
      if (isActivated) {
        views.infoTitleText.setVisibility(View.VISIBLE);
        views.infoSubtitleText.setVisibility(View.VISIBLE);

        views.itemTwo.getRoot().setVisibility(View.GONE);
        views.itemThree.getRoot().setVisibility(View.GONE);
      } else {
        views.infoTitleText.setVisibility(View.GONE);
        views.infoSubtitleText.setVisibility(View.GONE);

        views.itemTwo.getRoot().setVisibility(View.VISIBLE);
        views.itemThree.getRoot().setVisibility(View.VISIBLE);
      }
    }

    /**
     * Picks the status text, color attribute, button label and button action from isActivated,
     * then binds the points and the available-offer count. When activated, the button opens the
     * tutorial for the program; otherwise it opens the settings screen for the integrator id and
     * program.
     */
    private final void bindStatus(LoyaltyPayWidgetViewModel data, boolean isActivated) {
      String statusText;
      @AttrRes
      int colorId;
      String buttonText;
      Function0<Unit> onButtonClick;
      if (isActivated) {
        statusText = getString(R.string.scd_loyaltyPay_widget_statusLabel_active_text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusText,
            "getString(R.string.scd_loyaltyPay_widget_statusLabel_active_text)");
        colorId = R.attr.tpmwColorNegative;
        buttonText = getString(R.string.scd_loyaltyPay_widget_button_howItWorks_text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonText,
            "getString(R.string.scd_loyaltyPay_widget_button_howItWorks_text)");
        onButtonClick = new Function0<Unit>() {
          @Override
          public Unit invoke() {
            // The presenter is read when the button is clicked, so the action uses whichever
            // presenter the latest bind created.
            LoyaltyPayPresenter currentPresenter = LoyaltyPayWidgetFragment.this.presenter;
            if (currentPresenter != null) {
              LoyaltyProgram program = currentPresenter.getProgram();
              if (program != null) {
                Intent intent = TutorialIntentFactory.INSTANCE.createIntent(requireContext(), program);
                startActivity(intent);
              }
            }
            return Unit.INSTANCE;
          }
        };
      } else {
        statusText = getString(R.string.scd_loyaltyPay_widget_statusLabel_inactive_text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusText,
            "getString(R.string.scd_loyaltyPay_widget_statusLabel_inactive_text)");
        colorId = R.attr.tpmwColorError;
        buttonText =
            getString(R.string.scd_loyaltyPay_widget_button_reactivate_text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            buttonText,
            "getString(R.string.scd_loyaltyPay_widget_button_reactivate_text)");
        onButtonClick = new Function0<Unit>() {
          @Override
          public Unit invoke() {
            LoyaltyPayPresenter currentPresenter = LoyaltyPayWidgetFragment.this.presenter;
            if (currentPresenter != null) {
              LoyaltyProgram program = currentPresenter.getProgram();
              if (program != null) {
                Intent intent = ScdLoyaltyPaySettingsActivity.Companion.createIntent(requireContext(),
                    String.valueOf(integratorAccountId), program);
                startActivity(intent);
              }
            }
            return Unit.INSTANCE;
          }
        };
      }

      Button actionButton = views.actionButton;
      actionButton.setText(buttonText);
      // Each call replaces the button's listener, so only the action from the latest bindStatus
      // stays active.
      actionButton.setOnClickListener(view -> onButtonClick(onButtonClick, view));
      TextView statusView = views.statusText;
      statusView.setText(statusText);
      statusView.setTextColor(resolveColor(colorId));

      views.itemOne.description.setText(data.getFormattedCurrentPoints());

      CardBinding updateOfferTile = (CardBinding)views.itemTwo;
      String availableOffers;
      int style;
      // A positive count is shown in bold, for example 3 becomes "3"; a count of zero or less
      // shows an empty text in the normal style.
      if (data.getAvailableOffers() > 0) {
        availableOffers = String.valueOf(data.getAvailableOffers());
        style = Typeface.BOLD;
      } else {
        style = Typeface.NORMAL;
        availableOffers = "";
      }
      TextView availableOffersView = updateOfferTile.description;
      availableOffersView.setText(availableOffers);
      TextView typefacedValue = updateOfferTile.description;
      typefacedValue.setTypeface(typefacedValue.getTypeface(), style);
      TextView typefacedTitle = updateOfferTile.title;
      typefacedTitle.setTypeface(typefacedValue.getTypeface(), style);
    }

    /**
     * Click target that runs the Function0 chosen in bindStatus.
     */
    private void onButtonClick(Function0 onButtonClick, View v) {
      onButtonClick.invoke();
    }


    /**
     * Always shows the container first. While loading, only the progress bar is visible. Otherwise
     * the points tile, status, sync state, divider and button show, along with either the info
     * texts or the offer tiles, depending on isActivated.
     */
    private final void setContentState(boolean isLoading, boolean isActivated) {
      LoyaltyPayWidgetFragment.this.showContainer();
      if (isLoading) {
        views.progressBar.setVisibility(View.VISIBLE);

        views.itemOne.getRoot().setVisibility(View.GONE);
        views.itemTwo.getRoot().setVisibility(View.GONE);
        views.itemThree.getRoot().setVisibility(View.GONE);

        views.infoTitleText.setVisibility(View.GONE);
        views.infoSubtitleText.setVisibility(View.GONE);
        views.statusText.setVisibility(View.GONE);
        views.syncStateView.setVisibility(View.GONE);
        views.divider.setVisibility(View.GONE);
        views.actionButton.setVisibility(View.GONE);
      } else {

        views.progressBar.setVisibility(View.GONE);

        views.itemOne.getRoot().setVisibility(View.VISIBLE);

        views.statusText.setVisibility(View.VISIBLE);
        views.syncStateView.setVisibility(View.VISIBLE);
        views.divider.setVisibility(View.VISIBLE);
        views.actionButton.setVisibility(View.VISIBLE);

        setStatusVisible(isActivated);
      }
    }

    // region LoyaltyPayView
    @Override
    public void showLoading() {
      // The loading branch of setContentState never reads isActivated, so the false here has no
      // effect.
      setContentState(true, false);
    }

    @Override
    public void showLoadedData(LoyaltyPayWidgetViewModel data, boolean isActivated) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      setContentState(false, true);
      bindStatus(data, isActivated);
    }

    @Override
    public void showStaleData(LoyaltyPayWidgetViewModel data, boolean isActivated) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      setContentState(false, false);
      bindStatus(data, isActivated);
    }

    @Override
    public void showError(CoreException error) {
      // Errors go to the ErrorHandler built in onCreateView; the widget's visibilities stay as
      // they were.
      errorHandler.handle(error);
    }

    @Override
    public void setSyncState(SyncStatus syncState) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncState, "syncState");
      views.syncStateView.setSyncState(syncState);
    }


    @Override
    public void hideContainer() {
      // Lets the presenter collapse the widget through the fragment's parent-View hiding.
      LoyaltyPayWidgetFragment.this.hideContainer();
    }
    // endregion
  }

  public static final class Companion {
    private Companion() {}
  }
}
