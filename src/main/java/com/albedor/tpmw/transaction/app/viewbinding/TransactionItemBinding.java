/*
 * Binds one transaction row with a ConstraintLayout root. The row holds text views for amount,
 * foreign amount, date, state and title, a merchant icon, and two timeline views. inflate creates
 * the row and defers to bind, which looks up the eight views by id in order. bind returns a
 * binding only when all eight are present, and otherwise throws with the first absent id.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.presentation.merchant.MerchantImageView;

/**
 * A view binding class for the transaction item layout file.
 */
public final class TransactionItemBinding {
  private final ConstraintLayout rootView;

  public final TextView amount;

  public final TextView foreignAmount;

  public final TextView formattedDate;

  /**
   * Held as MerchantImageView, so the icon id must hold that class or a subclass.
   */
  public final MerchantImageView icon;

  public final TextView stateText;

  /**
   * Typed as plain View with no cast in bind, so any view type under timelineBottom is accepted.
   */
  public final View timelineBottom;

  /**
   * Also a plain View; only its presence is checked.
   */
  public final View timelineTop;

  public final TextView title;

  private TransactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView foreignAmount, @NonNull TextView formattedDate,
      @NonNull MerchantImageView icon, @NonNull TextView stateText,
      @NonNull View timelineBottom, @NonNull View timelineTop, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.foreignAmount = foreignAmount;
    this.formattedDate = formattedDate;
    this.icon = icon;
    this.stateText = stateText;
    this.timelineBottom = timelineBottom;
    this.timelineTop = timelineTop;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, which only uses parent for layout params, so
    // bind always gets the row's own root.
    View root = inflater.inflate(R.layout.layout_tpmw_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // id tracks the current lookup; a break leaves it naming the absent view and skips the rest.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.foreignAmount;
      TextView foreignAmount = (TextView) rootView.findViewById(id);
      if (foreignAmount == null) {
        break missingId;
      }

      id = R.id.formattedDate;
      TextView formattedDate = (TextView) rootView.findViewById(id);
      if (formattedDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the icon id holds a view that is not a
      // MerchantImageView.
      id = R.id.icon;
      MerchantImageView icon = (MerchantImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = (TextView) rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.timelineBottom;
      // No cast here, because the field is typed as View.
      View timelineBottom = rootView.findViewById(id);
      if (timelineBottom == null) {
        break missingId;
      }

      id = R.id.timelineTop;
      View timelineTop = rootView.findViewById(id);
      if (timelineTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a ConstraintLayout.
      return new TransactionItemBinding((ConstraintLayout) rootView, amount, foreignAmount,
          formattedDate, icon, stateText, timelineBottom, timelineTop, title);
    }
    // Example: if timelineTop is absent, the first six lookups succeed, id is R.id.timelineTop,
    // and the message ends with package:id/timelineTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
