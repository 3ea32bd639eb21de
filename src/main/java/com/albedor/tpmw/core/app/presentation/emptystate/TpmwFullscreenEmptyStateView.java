/*
 * Displays a fullscreen empty state with an optional image, title, description and button, inside
 * a RelativeLayout. Each constructor reaches the four-argument one, which inflates
 * FullscreenEmptyStateBinding and attaches it to this view. Each show method sets its content
 * through Localization where text is involved and then makes that view visible; hideButton
 * reverses showButton. showDescription also passes the binding's scroll view to the button
 * container via setScrollView, so that link is made only once a description is shown.
 */
package com.albedor.tpmw.core.app.presentation.emptystate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.albedor.tpmw.core.app.presentation.binding.FullscreenEmptyStateBinding;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Displays fullscreen empty state used in TPMW.
 */
public class TpmwFullscreenEmptyStateView extends RelativeLayout {

  /**
   * Set in the four-argument constructor, which all other constructors call, so the show and hide
   * methods always find it assigned.
   */
  private FullscreenEmptyStateBinding binding;

  public TpmwFullscreenEmptyStateView(@NonNull Context context) {
    this(context, null);
  }

  public TpmwFullscreenEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TpmwFullscreenEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public TpmwFullscreenEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    LayoutInflater inflater = LayoutInflater.from(context);
    // Attaching to this view makes the inflated children part of this layout with no extra wrapper
    // step.
    binding = FullscreenEmptyStateBinding.inflate(inflater, this, true);
  }

  public void showImage(@DrawableRes int resId) {
    binding.image.setImageResource(resId);
    binding.image.setVisibility(View.VISIBLE);
  }

  public void showTitle(@StringRes int resId) {
    binding.title.setText(Localization.getString(resId));
    binding.title.setVisibility(View.VISIBLE);
  }

  public void showDescription(@StringRes int resId) {
    binding.description.setText(Localization.getString(resId));
    binding.description.setVisibility(View.VISIBLE);

    // Each call to showDescription repeats this setScrollView call on the button container with
    // the same scroll view.
    binding.buttonContainer.setScrollView(binding.scrollView);
  }

  public void showButton(@StringRes int resId, @NonNull OnClickListener listener) {
    binding.button.setText(Localization.getString(resId));
    // The listener is set before the button becomes visible, so it is in place when the button is
    // first shown.
    binding.button.setOnClickListener(listener);
    binding.button.setVisibility(View.VISIBLE);
  }

  public void hideButton() {
    // Clearing the listener drops the reference given to showButton; GONE also frees the button's
    // layout space, unlike INVISIBLE.
    binding.button.setOnClickListener(null);
    binding.button.setVisibility(View.GONE);
  }

}
