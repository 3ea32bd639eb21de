/*
 * Binds the manual card-registration code screen to typed, final view references, so callers reach
 * its toolbar, code input, continue button and progress overlay without repeated lookups. inflate
 * builds R.layout.activity_cardregistration_manual_code and hands the root to bind. bind can also
 * wrap a view tree that already exists. bind resolves each required id once, in a fixed order, and
 * either returns a complete object or throws, naming the first id it could not find.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;
import com.albedor.tpmw.threeds.auth.ui.R;

/**
 * Every public field is assigned once in the private constructor, which only bind calls, after all
 * eight lookups returned a view, so none of them is ever null.
 */
public final class CardRegistrationManualCodeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText codeInputEditText;

  @NonNull
  public final IconTextInputLayout codeItemInput;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressOverlayView progressOverlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private CardRegistrationManualCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText codeInputEditText,
      @NonNull IconTextInputLayout codeItemInput, @NonNull Button continueButton,
      @NonNull ProgressOverlayView progressOverlay, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.codeInputEditText = codeInputEditText;
    this.codeItemInput = codeItemInput;
    this.continueButton = continueButton;
    this.progressOverlay = progressOverlay;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRegistrationManualCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRegistrationManualCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attachment so the inflater returns the layout's own root rather
    // than parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_cardregistration_manual_code, parent, false);
    // Attaching by hand keeps the binding rooted at the inflated view; true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRegistrationManualCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // If appBarLayout is found but codeInputEditText is not, id holds R.id.codeInputEditText and
    // the six later ids are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.codeInputEditText;
      TextInputEditText codeInputEditText = rootView.findViewById(id);
      if (codeInputEditText == null) {
        break missingId;
      }

      id = R.id.codeItemInput;
      IconTextInputLayout codeItemInput = rootView.findViewById(id);
      if (codeItemInput == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      ProgressOverlayView progressOverlay = rootView.findViewById(id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root passed to bind to be
      // a CoordinatorLayout and throws ClassCastException otherwise.
      return new CardRegistrationManualCodeBinding((CoordinatorLayout) rootView, appBarLayout,
          codeInputEditText, codeItemInput, continueButton, progressOverlay, scrollView, title,
          toolbar);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the
    // NullPointerException below names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
