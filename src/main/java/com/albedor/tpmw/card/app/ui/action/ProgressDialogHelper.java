/*
 * Wraps a bottom sheet dialog built from the card action bottom sheet layout and exposes its
 * cancel button, action button and two text views to the card action activities. Instances come
 * only from create, which builds the dialog but does not show it, so show must be called
 * separately. enableRetry and disableRetry change the cancel button's enabled state and the action
 * button's visibility together.
 */
package com.albedor.tpmw.card.app.ui.action;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.StringRes;

import com.albedor.tpmw.card.app.view.CardActionBottomSheetBinding;
import com.albedor.tpmw.core.app.presentation.util.ScrollableBottomSheetDialog;

/**
 *
 * Wraps the bottom sheet dialog shown during card actions.
 *
 */
public final class ProgressDialogHelper {

    private CardActionBottomSheetBinding binding;
    private ScrollableBottomSheetDialog dialog;

    private ProgressDialogHelper(CardActionBottomSheetBinding binding, ScrollableBottomSheetDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    public static ProgressDialogHelper create(Context context) {

        final CardActionBottomSheetBinding binding = CardActionBottomSheetBinding.inflate(LayoutInflater.from(context));

        final ScrollableBottomSheetDialog sheetDialog = new ScrollableBottomSheetDialog(context);
        sheetDialog.setContentView(binding.getRootView());
        // setCancelable(false) comes after this call because on an Android Dialog, turning on
        // cancel-on-touch-outside also turns cancelable on; the later call switches it off again.
        sheetDialog.setCanceledOnTouchOutside(true);
        sheetDialog.setCancelable(false); // Disable back key

        return new ProgressDialogHelper(binding, sheetDialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void enableRetry() {
        binding.cancelButton.setEnabled(true);
        binding.actionButton.setVisibility(android.view.View.VISIBLE);
    }

    public void showPositiveButton(@StringRes int resourceId, ContextAction onAction) {
        binding.actionButton.setText(resourceId);
        // Passes the clicked view's context to the action; each call replaces the earlier listener
        // and makes the button visible.
        binding.actionButton.setOnClickListener(view -> onAction.onClick(view.getContext()));
        binding.actionButton.setVisibility(android.view.View.VISIBLE);
    }

    public void showNegativeButton(ContextAction onAction) {
        binding.cancelButton.setOnClickListener(view -> onAction.onClick(view.getContext()));
    }

    /**
     * setTitle writes into the description view, and setMessage writes into the title view.
     */
    public void setTitle(@StringRes int resourceId) {
        binding.description.setText(resourceId);
    }

    public void setMessage(@StringRes int resourceId) {
        binding.title.setText(resourceId);
    }

    public void show() {
        dialog.show();
    }

    /**
     * GONE rather than INVISIBLE removes the action button from the layout while it is disabled.
     */
    public void disableRetry() {
        binding.cancelButton.setEnabled(false);
        binding.actionButton.setVisibility(android.view.View.GONE);
    }

    public interface ContextAction {
        void onClick(Context context);
    }
}
