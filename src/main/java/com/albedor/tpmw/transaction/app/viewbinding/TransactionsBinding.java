/*
 * Binds the transactions screen, whose root is a RelativeLayout holding an empty-state container,
 * a loading indicator and the transactions RecyclerView. inflate creates the layout and passes its
 * root to bind. bind resolves the three views by id in order and builds the binding, or throws
 * naming the first absent id.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for the transactions file.
 */
public final class TransactionsBinding {
  private final RelativeLayout rootView;

  /**
   * Held as FrameLayout, so the emptyStateContainer id must hold a FrameLayout or a subclass, or
   * the cast in bind fails.
   */
  public final FrameLayout emptyStateContainer;

  public final ProgressBar loadingIndicator;

  public final RecyclerView tpmwTransactionsList;

  private TransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyStateContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView tpmwTransactionsList) {
    this.rootView = rootView;
    this.emptyStateContainer = emptyStateContainer;
    this.loadingIndicator = loadingIndicator;
    this.tpmwTransactionsList = tpmwTransactionsList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching is left to addView below, so bind
    // receives the RelativeLayout root.
    View root = inflater.inflate(R.layout.tpmw_fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so a break leaves it as the view that was absent.
    missingId: {
      id = R.id.emptyStateContainer;
      FrameLayout emptyStateContainer = (FrameLayout) rootView.findViewById(id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = (ProgressBar) rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tpmwTransactionsList;
      // The cast requires a RecyclerView under tpmwTransactionsList.
      RecyclerView tpmwTransactionsList = (RecyclerView) rootView.findViewById(id);
      if (tpmwTransactionsList == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast needs the root to be a
      // RelativeLayout.
      return new TransactionsBinding((RelativeLayout) rootView, emptyStateContainer, loadingIndicator,
          tpmwTransactionsList);
    }
    // Example: if loadingIndicator is absent, emptyStateContainer is found, id stays
    // R.id.loadingIndicator, and the message ends with package:id/loadingIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
