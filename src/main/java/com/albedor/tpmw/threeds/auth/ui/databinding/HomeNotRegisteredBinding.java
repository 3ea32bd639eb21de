/*
 * Binds the not-registered section of the home screen to its title text, guide text and scan-QR
 * button. It has no inflate: an instance comes only from bind on an existing view, which
 * HomeBinding.bind calls with the view found under homeNotRegisteredLayout.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.threeds.auth.ui.R;

public final class HomeNotRegisteredBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getStartedTitleText;

  @NonNull
  public final TextView notRegisteredGuideText;

  @NonNull
  public final Button scanQrCodeBtn;

  private HomeNotRegisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getStartedTitleText, @NonNull TextView notRegisteredGuideText,
      @NonNull Button scanQrCodeBtn) {
    this.rootView = rootView;
    this.getStartedTitleText = getStartedTitleText;
    this.notRegisteredGuideText = notRegisteredGuideText;
    this.scanQrCodeBtn = scanQrCodeBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNotRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in order and the first missing one is reported. Because HomeBinding calls
    // this bind, that id, such as R.id.homeScanQrCodeBtn, is also what surfaces when the home
    // screen is bound.
    missingId: {
      id = R.id.homeGetStartedTitleText;
      TextView getStartedTitleText = rootView.findViewById(id);
      if (getStartedTitleText == null) {
        break missingId;
      }

      id = R.id.homeNotRegisteredGuideText;
      TextView notRegisteredGuideText = rootView.findViewById(id);
      if (notRegisteredGuideText == null) {
        break missingId;
      }

      id = R.id.homeScanQrCodeBtn;
      Button scanQrCodeBtn = rootView.findViewById(id);
      if (scanQrCodeBtn == null) {
        break missingId;
      }

      // The view handed to bind must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new HomeNotRegisteredBinding((ConstraintLayout) rootView, getStartedTitleText,
          notRegisteredGuideText, scanQrCodeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
