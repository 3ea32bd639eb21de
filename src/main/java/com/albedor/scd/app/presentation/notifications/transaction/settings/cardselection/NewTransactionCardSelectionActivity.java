/*
 * Loads the user's cards through a card presenter and sends the user to the transaction
 * notification settings of one card. onCreate inflates the layout, attaches an inner callback to
 * the presenter, starts it and shows the loading indicator, and the presenter reports back through
 * that callback. With no cards an empty-state view appears. With exactly one card the settings
 * screen opens at once and this screen closes. With more cards a selection fragment appears whose
 * clicks open the settings for the clicked card, and onDestroy stops the presenter started in
 * onCreate.
 */
package com.albedor.scd.app.presentation.notifications.transaction.settings.cardselection;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.AppBarContentBinding;
import com.albedor.scd.app.presentation.card.selection.view.CardSelectionFragment;
import com.albedor.scd.app.presentation.notifications.transaction.settings.view.TransactionNotificationSettingsActivity;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.card.app.presenter.CardActionView;
import com.albedor.tpmw.card.app.ui.cardlist.factory.CardPresenterFactory;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

/**
 * Screen that lets the user pick the card whose transaction notification settings are opened.
 */
public class NewTransactionCardSelectionActivity extends AppCompatActivity {
   private AppBarContentBinding binding;
   private ErrorHandler errorHandler;
   /**
    * Receives the presenter's results and errors; it is created before setupCardComponent because
    * the presenter is attached to it there.
    */
   private CardSelectionCallback callback;
   private CardActionPresenter cardComponent;

   /**
    * Hides both the empty view and the list container so only the spinner shows until the callback
    * swaps the views.
    */
   private void showProgressState() {
      binding.loadingIndicator.setVisibility(View.VISIBLE);
      binding.noCardsAvailable.setVisibility(View.GONE);
      binding.fragmentContainer.setVisibility(View.GONE);
   }

   private void setupCardComponent() {
      // Built with the pass-through copier, so every card the presenter loads reaches showDetails.
      cardComponent = CardPresenterFactory.create(CardSelectionTransformer.INSTANCE);
      cardComponent.attach(callback);
   }

   @Override
   public boolean onSupportNavigateUp() {
      finish();
      return true;
   }

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_card_selection);
      callback = new CardSelectionCallback();
      setupCardComponent();

      cardComponent.start();
      showProgressState();
      errorHandler = ErrorHandler.create(this);
   }

   @Override
   public void onDestroy() {
      // The presenter started in onCreate is stopped before the reference is dropped.
      cardComponent.stop();
      cardComponent = null;
      super.onDestroy();
   }

   /**
    * An inner, non-static class, so it can use the activity's binding, errorHandler, startActivity
    * and fragment manager directly.
    */
   private class CardSelectionCallback implements CardActionView {
      private void onCardChosen(final CardViewModel card) {
         openNotificationSettings(card);
      }

      private void showToolbar() {
         binding.appBarLayout.setVisibility(View.VISIBLE);
         binding.toolbar.setTitle(R.string.scd_settingsScreen_transactionNotification_titleLabel_text);
         setSupportActionBar(binding.toolbar);

         final ActionBar actionBar = getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
         }
      }

      private void showFragmentContainer() {
         binding.fragmentContainer.setVisibility(View.VISIBLE);
         binding.loadingIndicator.setVisibility(View.GONE);
      }

      private void openNotificationSettings(final CardViewModel card) {
         // The card type's value travels as the cardId extra and the display name as the screen
         // title.
         startActivity(TransactionNotificationSettingsActivity.createIntent(NewTransactionCardSelectionActivity.this,
           card.getCardType().getValue(), card.getDisplayName()));
      }

      private void showEmptyState() {
         binding.noCardsAvailable.setVisibility(View.VISIBLE);
         binding.loadingIndicator.setVisibility(View.GONE);
      }

      @Override
      public void showCard(final CoreException exception) {
         errorHandler.handle(exception);
      }

      @Override
      public void showDetails(final CardListViewModel cardListViewModel) {
         // For example, 0 cards shows the empty state, 1 card opens its settings directly, and 3
         // cards show the toolbar and the selection fragment.
         final int cardCount = cardListViewModel.getCards().size();
         if (cardCount == 0) {
            showEmptyState();
         } else {
            if (cardCount == 1) {
               // If there is only one card, just navigate to the card's settings
               openNotificationSettings(cardListViewModel.getCards().get(0));
               // Closes the selection screen so that going back from the settings screen skips it.
               NewTransactionCardSelectionActivity.this.finish();
            } else {
               // The toolbar is set up only in the multi-card case; the other two branches never
               // show the app bar.
               showToolbar();
               final CardSelectionFragment fragment = CardSelectionFragment.newInstance();
               fragment.setOnCardClickListener(card -> onCardChosen(card));
               // replace removes any fragment already in the container, so a repeated showDetails
               // call leaves one selection fragment.
               getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
               showFragmentContainer();
            }
         }
      }

      @Override
      public void showError(final CoreException exception) {
         errorHandler.handle(exception);
      }
   }
}
