/*
 * Hosts a card action screen. onCreate inflates the card action layout, reads the required
 * "cardId" string extra and shows that card's image and display name, then wires the close button
 * to finish the activity. Subclasses call the show methods once onCreate has run, because each of
 * them writes into the binding created there and the binding is null before that. The show methods
 * only make views visible and set their text, so a subclass reveals the headline, description and
 * action button as its action needs.
 */
package com.albedor.tpmw.card.app.ui.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.view.CardActionBinding;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.imagecache.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Activity to display card information during card actions. <p>
 * Subclasses are responsible for setting their action specific properties and react to user
 * interaction, according to their action.
 *
 */
public abstract class BaseCardActivity extends AppCompatActivity {
    private TextValue cardInfo;
    private final Logger log = LoggerFactory.getLogger(this.getClass());
    private boolean backEnabled = true;

    private CardActionBinding binding;

    /**
     * Fails fast with a NullPointerException from Preconditions when the intent, its extras or the
     * "cardId" extra is missing, so onCreate stops before any view is bound to a card; an empty
     * string passes these checks.
     */
    private void readCardId(Intent intent) {
        Preconditions.checkNotNull(intent, "Intent should not be null.");
        Preconditions.checkNotNull(intent.getExtras(), "Intent extras should not be null.");

        String cardId = intent.getStringExtra("cardId");

        Preconditions.checkNotNull(cardId, "Card id is a required parameter.");

        cardInfo = TextValue.of(cardId);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * {@link OnActionListener} for primary button action.
     */
    public interface OnActionListener {

        /**
         * Called when the action is performed.
         */
        void onAction();
    }

    /**
     * Resolves the string resource and delegates, so both variants leave the button in the same
     * state.
     */
    protected void showPrimaryButton(@StringRes int resourceId, OnActionListener listener) {
        showPrimaryButtonText(getString(resourceId), listener);
    }

    protected void showPrimaryButtonText(String text, OnActionListener listener) {
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(text);
        // Each call replaces the previous click listener, and the given listener runs on every
        // tap.
        binding.actionButton.setOnClickListener(view -> listener.onAction());
    }

    protected void showSecondaryButton(@StringRes int resourceId) {
        showSecondaryButtonText(getString(resourceId));
    }

    /**
     * Shows the description text view and links the button container to the scroll view.
     */
    protected void showSecondaryButtonText(String text) {
        binding.description.setVisibility(View.VISIBLE);
        binding.description.setText(text);
        binding.buttonContainer.setScrollView(binding.scrollView);
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped while backEnabled is false; the field starts as true.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CardActionBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRootView());

        // Must run before the card views are set, because cardInfo is only filled here.
        readCardId(getIntent());

        binding.cardImage.setCard(cardInfo, Resource.Size.LARGE);
        binding.cardName.displayCard(cardInfo.getValue(), CardViewModel::getDisplayName);

        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    protected void showInfo(@StringRes int resourceId) {
        showInfoText(getString(resourceId));
    }

    protected void showInfoText(String text) {
        binding.headline.setVisibility(View.VISIBLE);
        binding.headline.setText(text);
    }

}
