/*
 * Binds the offline-authentication QR scan screen to typed, final references for its nine required
 * views: app bar, toolbar, title, scroll view, scanner container and frames, an empty container
 * and a progress overlay. inflate builds R.layout.activity_offline_auth_qr_scan and passes its
 * root to bind; bind may also wrap an existing tree. Each id is resolved once in a fixed order and
 * the first missing one aborts with an exception, so a returned object never has a null field.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class OfflineAuthQrScanBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View emptyContainer;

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
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private OfflineAuthQrScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View emptyContainer,
      @NonNull ProgressOverlayView progressOverlay, @NonNull RelativeLayout qrScannerContainer,
      @NonNull FrameLayout scannerContentFrame, @NonNull ImageView scannerFrameBackgroundImage,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyContainer = emptyContainer;
    this.progressOverlay = progressOverlay;
    this.qrScannerContainer = qrScannerContainer;
    this.scannerContentFrame = scannerContentFrame;
    this.scannerFrameBackgroundImage = scannerFrameBackgroundImage;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root gets no container layout params and nothing
   * is attached.
   */
  @NonNull
  public static OfflineAuthQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineAuthQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the layout's root rather than parent; a non-null
    // parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_offline_auth_qr_scan, parent, false);
    // Attached by hand afterwards; true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineAuthQrScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id naming the failed view. If appBarLayout and emptyContainer are found but
    // progressOverlay is not, id holds R.id.progressOverlay and the six lookups after it never
    // run.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      // Any view class passes this lookup since the local is plain View; the typed lookups
      // elsewhere throw ClassCastException when the class does not match.
      View emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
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

      // The two scanner fields come from snake_case ids, so renaming the fields does not change
      // what the layout must declare.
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

      // The cast requires the root given to bind to be a CoordinatorLayout, even when all nine
      // children were found.
      return new OfflineAuthQrScanBinding((CoordinatorLayout) rootView, appBarLayout, emptyContainer,
          progressOverlay, qrScannerContainer, scannerContentFrame, scannerFrameBackgroundImage,
          scrollView, titleView, toolbar);
    }
    // Expands the failed id to its full package:type/entry name for the NullPointerException
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
