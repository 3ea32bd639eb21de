/*
 * Binds a section item of the transaction list, holding a date text view and a CurrencyAmountView
 * for the sum under a ConstraintLayout root. inflate creates the item and passes its root to bind,
 * which looks up both views by id. bind throws, naming the first absent id, if either view is
 * missing.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for the transaction section items file.
 */
public final class TransactionSectionItemBinding {
  private final ConstraintLayout rootView;

  public final TextView dateText;

  /**
   * A CurrencyAmountView from the core package; bind casts to it, so the transactionsSum id must
   * hold that type or a subclass.
   */
  public final CurrencyAmountView transactionsSum;

  private TransactionSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull CurrencyAmountView transactionsSum) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.transactionsSum = transactionsSum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView below attaches the root when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_transaction_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionSectionItemBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // A break leaves id as the view that was not found, dateText first and then transactionsSum.
    missingId: {
      id = R.id.dateText;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.transactionsSum;
      // The cast throws ClassCastException if another view type sits under transactionsSum.
      CurrencyAmountView transactionsSum = (CurrencyAmountView) rootView.findViewById(id);
      if (transactionsSum == null) {
        break missingId;
      }

      return new TransactionSectionItemBinding((ConstraintLayout) rootView, dateText,
          transactionsSum);
    }
    // The message carries the resource name of the first absent id, for example
    // package:id/dateText when the date view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
