/*
 * Shows a full-screen, frameless, transparent dialog that holds only a centred spinner. onCreate
 * makes it non-cancelable and picks the translucent fullscreen no-frame style. onCreateView builds
 * the layout in code, and onCreateDialog clears the window background so the screen below stays
 * visible around the spinner.
 */
package com.albedor.scd.app.ui.extensions.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * Covers the whole screen with a progress indicator while something loads. It cannot be cancelled by
 * the user: the screen that shows it dismisses it.
 */
public class LoadingCoverFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the back button or a touch outside would close the cover before loading
        // ends.
        setCancelable(false);
        // The style has to be set here, before the dialog is built in onCreateDialog, or the
        // DialogFragment ignores it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout cover = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its natural size in the middle of
        // the cover.
        cover.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return cover;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow can return null, so the background is cleared only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
