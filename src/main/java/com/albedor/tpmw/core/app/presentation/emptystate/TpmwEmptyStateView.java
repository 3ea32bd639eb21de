/*
 * Displays an empty-state block inside a RelativeLayout, with an optional icon and message. Every
 * constructor chains to the four-argument one, which inflates EmptyStateBinding straight into this
 * view. The show methods set the content and make the matching child visible; the message text is
 * fetched through Localization.getString instead of the context's resources.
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

import com.albedor.tpmw.core.app.presentation.binding.EmptyStateBinding;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Displays empty state used through the TPMW app.
 */
public class TpmwEmptyStateView extends RelativeLayout {

  /**
   * Assigned once in the four-argument constructor, which every other constructor reaches, so it
   * is set before any show method can run.
   */
  private EmptyStateBinding binding;

  public TpmwEmptyStateView(@NonNull Context context) {
    this(context, null);
  }

  public TpmwEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TpmwEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public TpmwEmptyStateView(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);

    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with this view as parent and attached, so the empty-state children become direct
    // children of this layout.
    binding = EmptyStateBinding.inflate(inflater, this, true);
  }

  public void showIcon(@DrawableRes int resId) {
    // Sets the drawable first, then makes the image visible; the image's visibility before this
    // call comes from the layout.
    binding.image.setImageResource(resId);
    binding.image.setVisibility(View.VISIBLE);
  }

  public void showMessage(@StringRes int resId) {
    // The text is looked up through Localization using the string resource id, not through
    // getContext().getString.
    binding.title.setText(Localization.getString(resId));
    binding.title.setVisibility(View.VISIBLE);
  }

}
