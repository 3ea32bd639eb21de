/*
 * Shows one clickable row on the dashboard when an issuing account has cards blocked by the issuer
 * or locked by the cardholder, and hides the row otherwise. showAccount reads the account's
 * integrator id, replaces any earlier card presenter with one filtered by that id, and attaches
 * the inner listener. The presenter's callbacks then restyle and reveal the row or hide it.
 * onCreateView must run before showAccount, because the binding and the listener are both created
 * there; the presenter is detached when the view is destroyed.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.binding.IconTitleArrowBinding;
import com.albedor.scd.app.presentation.card.details.view.ScdCardDetailsActivity;
import com.albedor.scd.app.presentation.card.selection.view.ScdCardSelectionActivity;
import com.albedor.scd.app.core.query.param.CardFilter;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.card.app.presenter.CardActionView;
import com.albedor.tpmw.card.app.ui.cardlist.factory.CardPresenterFactory;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.swisscard.prod.R;

import java.util.List;
import java.util.Objects;

/**
 * A Widget to display the blocked/temporarily locked card details from {@link IssuingAccount}.
 */
public class BlockedCardWidgetFragment extends Fragment {

  private IconTitleArrowBinding binding;
  private BlockedCardListener listener;
  private IssuingAccount account;
  /**
   * Integrator account id, used both as the card filter value and as the selection screen
   * argument. It is an empty StringItem when the account lacks that entry.
   */
  private StringItem accountId;
  /**
   * Current card presenter, or null when none is attached. cancelRequest keeps at most one
   * attached at a time.
   */
  private CardActionPresenter accountRequest;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil
        .inflate(inflater, R.layout.scd_layout_blocked_card_widget, container, false);
    listener = new BlockedCardListener();

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    cancelRequest();
    super.onDestroyView();
  }

  protected void showAccount(IssuingAccount account, boolean isRefresh) {
    this.account = account;
    // The additional info entry is cast to StringItem, so a value of another type fails here.
    this.accountId = (StringItem) account.getAdditionalInfo().get("integratorIssuingAccountId")
        .or(StringItem.of(""));
    hideWidget();

    // Detaching the old presenter first stops results for a previously shown account from
    // restyling the row for the new one.
    cancelRequest();
    subscribeToCards();
    // A refresh calls stop on the freshly attached presenter, while a first show calls start.
    if (isRefresh) {
      accountRequest.stop();
    } else {
      accountRequest.start();
    }
    hideWidget();
  }

  private void subscribeToCards() {
    accountRequest = CardPresenterFactory.create(new CardFilter("integratorIssuingAccountId",
        accountId.getValue(), false));
    accountRequest.attach(listener);
  }

  private void cancelRequest() {
    if (accountRequest != null) {
      // Detaching and nulling the field makes repeated calls harmless, which lets both
      // onDestroyView and showAccount use this method.
      accountRequest.detach();
      accountRequest = null;
    }
  }

  private void hideWidget() {
    binding.getRoot().setVisibility(View.GONE);
  }

  private class BlockedCardListener implements CardActionView {

    private boolean isBlockedByIssuer(ImmutableList<CardViewModel> cards) {
      return FluentIterable.from(cards).anyMatch(
          input -> Objects.requireNonNull(input).getState()
              .equals(TpmwCard.CardState.BLOCKED_BY_ISSUER));
    }

    /**
     * Keeps both blocked states in one list; isBlockedByIssuer then decides which style applies.
     */
    private ImmutableList<CardViewModel> filterBlockedCards(CardListViewModel cards) {
      return FluentIterable.from(cards.getCards()).filter(
          input -> input.getState().equals(TpmwCard.CardState.BLOCKED_BY_ISSUER)
              || input.getState().equals(TpmwCard.CardState.BLOCKED_BY_CARDHOLDER)).toList();
    }

    /**
     * The list holds only blocked cards, so a single blocked card opens its details by card type
     * even if the account has other cards. Two or more blocked cards open the account's selection
     * screen, using an empty name when the account has none.
     */
    private void openCardOrSelection(List cards, android.view.View v) {
      if (cards.size() == 1) {
        startActivity(ScdCardDetailsActivity.newIntent(getContext(),
            ((CardViewModel) cards.get(0)).getCardType()));
      } else {
        startActivity(
            ScdCardSelectionActivity.createIntent(
                getContext(),
                accountId.getValue(),
                account.getName().or("")
            )
        );
      }
    }

    private void setCardClickListener(List<CardViewModel> cards) {
      binding.getRoot()
          .setOnClickListener(v -> openCardOrSelection(cards, v));
    }

    private void showTemporarilyLocked(List<CardViewModel> cards) {
      final int temporarilyLockedCardTint = ContextCompat
          .getColor(
              requireActivity(),
              R.color.color_card_temporarily_locked_by_cardholder
          );
      binding.icon.setImageResource(R.drawable.scd_ic_card_details_locked_by_cardholder);
      binding.icon.setColorFilter(temporarilyLockedCardTint);
      binding.title.setTextColor(temporarilyLockedCardTint);
      binding.title.setText(R.string.scd_dashboard_temporarilyLockedCardWidget_title_text);
      binding.getRoot().setVisibility(View.VISIBLE);
      setCardClickListener(cards);
    }

    private void showBlocked(List<CardViewModel> cards) {
      final int blockedColor = BrandingColors.getBlockedColor(getContext());

      binding.icon.setImageResource(R.drawable.scd_ic_block);
      binding.icon.setColorFilter(blockedColor);
      binding.title.setTextColor(blockedColor);
      binding.title.setText(R.string.scd_dashboard_blockedCardWidget_title_text);
      binding.getRoot().setVisibility(View.VISIBLE);
      setCardClickListener(cards);
    }

    @Override
    public void showDetails(CardListViewModel viewModel) {
      // Example: an issuer-blocked card plus a cardholder-locked card shows the blocked style,
      // because any issuer block wins. Only cardholder-locked cards show the temporarily locked
      // style, and no blocked cards hides the row.
      ImmutableList<CardViewModel> blockedCards = filterBlockedCards(viewModel);
      if (blockedCards.isEmpty()) {
        hideWidget();
      } else if (isBlockedByIssuer(blockedCards)) {
        showBlocked(blockedCards);
      } else {
        showTemporarilyLocked(blockedCards);
      }
    }

    @Override
    public void showCard(CoreException e) {
      hideWidget();
    }

    @Override
    public void showError(CoreException error) {
      hideWidget();
    }
  }
}
