/*
 * Runs a card action inside a bottom sheet. onCreate reads the required "cardId" extra, builds the
 * ProgressDialogHelper with its cancel button wired to finishCancelled, and creates the error
 * handler. Subclasses fill the sheet through setDialogTitle, setDialogMessage and showDialog, show
 * it with resetDialog, and toggle its buttons with hideProgress and hideDialogProgress. They end
 * with finishOk or finishCancelled, which set the activity result. These methods use fields set in
 * onCreate, so they cannot be called before it.
 */
package com.albedor.tpmw.card.app.ui.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

/**
 *
 * Activity running a card action within a bottom sheet dialog.
 *
 * Subclasses are responsible for setting their action specific properties and react to user
 * interaction, according to their action.
 *
 */
public abstract class CardDetailActivity extends AppCompatActivity {

    private TextValue cardInfo;
    private ErrorHandler errorHandler;
    private ProgressDialogHelper progressDialog;

    private void readCardId(Intent intent) {
        Preconditions.checkNotNull(intent, "Intent should not be null.");
        Preconditions.checkNotNull(intent.getExtras(), "Intent extras should not be null.");

        String cardId = intent.getStringExtra("cardId");
        Preconditions.checkNotNull(cardId, "Card id is a required parameter.");

        cardInfo = TextValue.of(cardId);
    }

    /**
     * Tapping the sheet's cancel button ends the activity with RESULT_CANCELED; the passed context
     * is ignored.
     */
    private void onDialogCancel(Context unused) {
        finishCancelled();
    }

    /**
     * Disables the cancel button and hides the action button, so neither cancel nor retry is
     * possible while work runs.
     */
    protected void hideProgress() {
        progressDialog.disableRetry();
    }

    /**
     * Re-enables the buttons before handing the error to the handler, so the user can retry or
     * cancel after the error is shown.
     */
    protected void handleError(CoreException error) {
        hideDialogProgress();

        errorHandler.handle(error);
    }

    /**
     * Both finish methods restore the buttons and dismiss the sheet before setting the result and
     * finishing.
     */
    protected void finishCancelled() {
        progressDialog.enableRetry();
        progressDialog.dismiss();

        setResult(RESULT_CANCELED);
        finish();
    }

    protected void finishOk() {
        progressDialog.enableRetry();
        progressDialog.dismiss();

        setResult(RESULT_OK);
        finish();
    }

    protected TextValue getCardInfo() {
        return cardInfo;
    }

    protected void hideDialogProgress() {
        progressDialog.enableRetry();
    }

    protected void showDialog(@StringRes int resourceId, ProgressDialogHelper.ContextAction onAction) {
        progressDialog.showPositiveButton(resourceId, onAction);
    }

    protected void setDialogTitle(@StringRes int resourceId) {
        progressDialog.setTitle(resourceId);
    }

    protected void setDialogMessage(@StringRes int resourceId) {
        progressDialog.setMessage(resourceId);
    }

    protected void resetDialog() {
        progressDialog.show();
        progressDialog.enableRetry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readCardId(getIntent());

        progressDialog = ProgressDialogHelper.create(this);
        progressDialog.showNegativeButton(this::onDialogCancel);

        errorHandler = ErrorHandler.create(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the sheet here as well, for the case where the activity is destroyed without
        // going through either finish method.
        progressDialog.dismiss();

        super.onDestroy();
    }
}
