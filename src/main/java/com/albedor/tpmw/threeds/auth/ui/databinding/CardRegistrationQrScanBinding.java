/*
 * Binds the QR-scan card-registration screen to typed, final references for its fourteen required
 * views, among them the scanner container and frames, the manual-entry and no-code controls, the
 * FAQ section and the progress overlay. inflate builds R.layout.activity_cardregistration_qr_scan
 * and passes the root to bind; bind can also be called on a tree that already exists. bind looks
 * each id up once in a fixed order and either returns a complete object or throws, naming the
 * first id not found. The object holds only references, so all state stays in the views.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;
import com.albedor.tpmw.threeds.auth.ui.R;

/**
 * No field can be null: the private constructor is reached from bind alone, after all fourteen
 * lookups returned a view.
 */
public final class CardRegistrationQrScanBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView dontHaveCodeButton;

  /**
   * Typed as plain View, so any view class carrying the emptyContainer id satisfies the lookup.
   */
  @NonNull
  public final View emptyContainer;

  @NonNull
  public final TextView faqLink;

  @NonNull
  public final LinearLayout faqSection;

  @NonNull
  public final Button manualCodeEntryButton;

  @NonNull
  public final ProgressOverlayView progressOverlay;

  @NonNull
  public final RelativeLayout qrScannerContainer;

  @NonNull
  public final FrameLayout scannerContentFrame;

  @NonNull
  public final ImageView scannerFrameBackgroundImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView separatorTextView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private CardRegistrationQrScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView dontHaveCodeButton,
      @NonNull View emptyContainer, @NonNull TextView faqLink, @NonNull LinearLayout faqSection,
      @NonNull Button manualCodeEntryButton, @NonNull ProgressOverlayView progressOverlay,
      @NonNull RelativeLayout qrScannerContainer, @NonNull FrameLayout scannerContentFrame,
      @NonNull ImageView scannerFrameBackgroundImage, @NonNull NestedScrollView scrollView,
      @NonNull TextView separatorTextView, @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dontHaveCodeButton = dontHaveCodeButton;
    this.emptyContainer = emptyContainer;
    this.faqLink = faqLink;
    this.faqSection = faqSection;
    this.manualCodeEntryButton = manualCodeEntryButton;
    this.progressOverlay = progressOverlay;
    this.qrScannerContainer = qrScannerContainer;
    this.scannerContentFrame = scannerContentFrame;
    this.scannerFrameBackgroundImage = scannerFrameBackgroundImage;
    this.scrollView = scrollView;
    this.separatorTextView = separatorTextView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRegistrationQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRegistrationQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attachment so the call returns the inflated root rather than parent,
    // while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_cardregistration_qr_scan, parent, false);
    // Manual attachment keeps the binding rooted at the inflated view; true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRegistrationQrScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step records its id before searching, so a break leaves id naming the view that failed.
    // If the first five are found but manualCodeEntryButton is not, id holds
    // R.id.manualCodeEntryButton and the eight lookups after it are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dontHaveCodeButton;
      // findViewById infers its type from this local, so a view with this id but of another class
      // throws ClassCastException here rather than being reported as missing. If the id occurs
      // more than once, the match findViewById reaches first is bound.
      TextView dontHaveCodeButton = rootView.findViewById(id);
      if (dontHaveCodeButton == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      View emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.faqLink;
      TextView faqLink = rootView.findViewById(id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.faqSection;
      LinearLayout faqSection = rootView.findViewById(id);
      if (faqSection == null) {
        break missingId;
      }

      id = R.id.manualCodeEntryButton;
      Button manualCodeEntryButton = rootView.findViewById(id);
      if (manualCodeEntryButton == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      ProgressOverlayView progressOverlay = rootView.findViewById(id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.qrScannerContainer;
      RelativeLayout qrScannerContainer = rootView.findViewById(id);
      if (qrScannerContainer == null) {
        break missingId;
      }

      // This field and the next are filled from the snake_case ids scanner_content_frame and
      // scanner_frame_background_image. Those ids, not the camelCase field names, are what the
      // layout must declare.
      id = R.id.scanner_content_frame;
      FrameLayout scannerContentFrame = rootView.findViewById(id);
      if (scannerContentFrame == null) {
        break missingId;
      }

      id = R.id.scanner_frame_background_image;
      ImageView scannerFrameBackgroundImage = rootView.findViewById(id);
      if (scannerFrameBackgroundImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separatorTextView;
      TextView separatorTextView = rootView.findViewById(id);
      if (separatorTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast demands that the root passed to bind be a CoordinatorLayout; any other root class
      // throws ClassCastException even though every child was found.
      return new CardRegistrationQrScanBinding((CoordinatorLayout) rootView, appBarLayout,
          dontHaveCodeButton, emptyContainer, faqLink, faqSection, manualCodeEntryButton,
          progressOverlay, qrScannerContainer, scannerContentFrame, scannerFrameBackgroundImage,
          scrollView, separatorTextView, titleView, toolbar);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the
    // NullPointerException below names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
