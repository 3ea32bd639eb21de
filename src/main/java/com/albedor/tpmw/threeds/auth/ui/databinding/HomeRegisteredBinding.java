/*
 * Binds the registered section of the home screen: a top text, offline heading and message texts,
 * a separator, and the scan-QR and add-card buttons. Instances come only from bind on an existing
 * view, which HomeBinding.bind supplies from the view under homeRegisteredLayout; there is no
 * inflate. bind checks six ids in a fixed order and throws on the first missing one.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.threeds.auth.ui.R;

public final class HomeRegisteredBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notRegisteredTopText;

  @NonNull
  public final TextView registeredOfflineHeadingText;

  @NonNull
  public final TextView registeredOfflineMessageText;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View registeredSeparator;

  /**
   * The view under homeScanQrCodeText must be a Button or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button scanQrCodeText;

  @NonNull
  public final Button registeredAddCardButton;

  private HomeRegisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notRegisteredTopText, @NonNull TextView registeredOfflineHeadingText,
      @NonNull TextView registeredOfflineMessageText, @NonNull View registeredSeparator,
      @NonNull Button scanQrCodeText, @NonNull Button registeredAddCardButton) {
    this.rootView = rootView;
    this.notRegisteredTopText = notRegisteredTopText;
    this.registeredOfflineHeadingText = registeredOfflineHeadingText;
    this.registeredOfflineMessageText = registeredOfflineMessageText;
    this.registeredSeparator = registeredSeparator;
    this.scanQrCodeText = scanQrCodeText;
    this.registeredAddCardButton = registeredAddCardButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id at the first missing view. If the top text and offline heading are found
    // but the offline message is not, id holds R.id.homeRegisteredOfflineMessageText and the three
    // later ids are skipped.
    missingId: {
      id = R.id.homeNotRegisteredTopText;
      TextView notRegisteredTopText = rootView.findViewById(id);
      if (notRegisteredTopText == null) {
        break missingId;
      }

      id = R.id.homeRegisteredOfflineHeadingText;
      TextView registeredOfflineHeadingText = rootView.findViewById(id);
      if (registeredOfflineHeadingText == null) {
        break missingId;
      }

      id = R.id.homeRegisteredOfflineMessageText;
      TextView registeredOfflineMessageText = rootView.findViewById(id);
      if (registeredOfflineMessageText == null) {
        break missingId;
      }

      id = R.id.homeRegisteredSeparator;
      View registeredSeparator = rootView.findViewById(id);
      if (registeredSeparator == null) {
        break missingId;
      }

      id = R.id.homeScanQrCodeText;
      Button scanQrCodeText = rootView.findViewById(id);
      if (scanQrCodeText == null) {
        break missingId;
      }

      id = R.id.registeredAddCardButton;
      Button registeredAddCardButton = rootView.findViewById(id);
      if (registeredAddCardButton == null) {
        break missingId;
      }

      // Requires the view given to bind to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new HomeRegisteredBinding((ConstraintLayout) rootView, notRegisteredTopText,
          registeredOfflineHeadingText, registeredOfflineMessageText, registeredSeparator,
          scanQrCodeText, registeredAddCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
