/*
 * Bottom sheet dialog that wraps any content it is given in a ScrollView and holds the sheet
 * expanded. Each setContentView overload builds a fresh scroll container, gives the content full
 * width and wrapped height, and hands the container to the base dialog, so content taller than the
 * sheet scrolls instead of being cut off. The behavior callback is registered in the constructor,
 * before any content is set.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ScrollableBottomSheetDialog extends BottomSheetDialog {
    public ScrollableBottomSheetDialog(Context context) {
        super(context);
        setupBottomSheet();
    }

    private ScrollView createScrollContainer() {
        // Full width, with height following the content, so a short sheet stays short.
        FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(scrollViewParams);

        return scrollView;
    }

    // Keeps the sheet in state 3 (expanded) whenever its state changes.
    private void setupBottomSheet() {
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior()
                .addBottomSheetCallback(
                        new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onSlide(View bottomSheet, float slideOffset) {
                            }

                            @Override
                            public void onStateChanged(View bottomSheet, int newState) {
                                getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        }
                );
    }

    @Override
    public void setContentView(View view) {
        ScrollView scrollView = createScrollContainer();

        // Replaces any layout params the caller set; WRAP_CONTENT height lets the ScrollView
        // measure the whole content and scroll the overflow.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(view);

        super.setContentView(scrollView);
    }

    @Override
    public void setContentView(int resId) {
        ScrollView scrollView = createScrollContainer();
        // Inflated against the scroll view so root layout attributes resolve, but not attached,
        // because addView below attaches it once.
        View view = getLayoutInflater().inflate(resId, scrollView, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(view);

        super.setContentView(scrollView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The supplied params are ignored, and the view goes through the same wrapping as the
        // single-argument overload.
        setContentView(view);
    }
}
