/*
 * Exposes the card image, card name, pan text and a vertical guideline from the card details
 * layout, with a ConstraintLayout root. inflate creates and optionally attaches the layout, then
 * bind looks up all four views by id. bind either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for  the card details file.
 */
public final class TransactionDetailsCardBinding {
  private final ConstraintLayout rootView;

  public final ImageView cardImage;

  public final TextView cardName;

  public final TextView pan;

  /**
   * A ConstraintLayout Guideline is looked up like the other views, so a layout without it makes
   * bind fail too.
   */
  public final Guideline verticalCenterGuideLine;

  private TransactionDetailsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView cardName, @NonNull TextView pan,
      @NonNull Guideline verticalCenterGuideLine) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.pan = pan;
    this.verticalCenterGuideLine = verticalCenterGuideLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and attach a new TransactionDetailsCardBinding instance.
   * Attaching means, that the root view will be added as child view of the parent view.
   */
  @NonNull
  public static TransactionDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the binding always wraps the layout root
    // even when it is attached below.
    View root = inflater.inflate(R.layout.tpmw_layout_transaction_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailsCardBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // Lookups run in the order cardImage, cardName, pan, verticalCenterGuideLine, and the first
    // null breaks out with id still naming that view.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = (TextView) rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.pan;
      TextView pan = (TextView) rootView.findViewById(id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.verticalCenterGuideLine;
      // The cast requires a Guideline under this id; any other view type throws
      // ClassCastException.
      Guideline verticalCenterGuideLine = (Guideline) rootView.findViewById(id);
      if (verticalCenterGuideLine == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a ConstraintLayout.
      return new TransactionDetailsCardBinding((ConstraintLayout) rootView, cardImage, cardName,
          pan, verticalCenterGuideLine);
    }
    // Example: if pan is absent, cardImage and cardName are found, the break leaves id as
    // R.id.pan, and the message ends with its package:id/pan name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
