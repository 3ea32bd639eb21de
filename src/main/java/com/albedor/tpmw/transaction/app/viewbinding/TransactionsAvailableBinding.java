/*
 * Binds the list section of the transaction widget: a divider, a show-more button, a SyncStateView
 * and a RecyclerView, under a ConstraintLayout root. It has only a bind factory, so instances come
 * from a tree that is already inflated, such as the child view that TransactionWidgetBinding.bind
 * passes in.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.core.app.presentation.syncstate.SyncStateView;
import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for the transactions available file.
 */
public final class TransactionsAvailableBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view under the divider id without a cast.
   */
  public final View divider;

  public final Button showMoreButton;

  public final SyncStateView syncStateView;

  public final RecyclerView transactionsList;

  private TransactionsAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Button showMoreButton, @NonNull SyncStateView syncStateView,
      @NonNull RecyclerView transactionsList) {
    this.rootView = rootView;
    this.divider = divider;
    this.showMoreButton = showMoreButton;
    this.syncStateView = syncStateView;
    this.transactionsList = transactionsList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsAvailableBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // A break from any lookup leaves id naming the view that was not found.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      Button showMoreButton = (Button) rootView.findViewById(id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.syncStateView;
      SyncStateView syncStateView = (SyncStateView) rootView.findViewById(id);
      if (syncStateView == null) {
        break missingId;
      }

      id = R.id.transactionsList;
      // The cast requires a RecyclerView or a subclass under transactionsList.
      RecyclerView transactionsList = (RecyclerView) rootView.findViewById(id);
      if (transactionsList == null) {
        break missingId;
      }

      // Reached only when all four views are present; the view given to bind must itself be a
      // ConstraintLayout.
      return new TransactionsAvailableBinding((ConstraintLayout) rootView, divider, showMoreButton,
          syncStateView, transactionsList);
    }
    // The message names the first absent inner id; when this runs from
    // TransactionWidgetBinding.bind, it reaches that method's caller unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
