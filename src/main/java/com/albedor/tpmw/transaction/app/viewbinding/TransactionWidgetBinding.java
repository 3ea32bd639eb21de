/*
 * Binds the transaction widget: an empty-state view, a progress bar and a title, with a
 * ConstraintLayout root. It also includes a nested TransactionsAvailableBinding built from a child
 * layout. inflate creates the widget and passes its root to bind. bind finds the three direct
 * views, then locates the child layout and delegates its contents to
 * TransactionsAvailableBinding.bind, so one call checks both levels.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.emptystate.TpmwEmptyStateView;
import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for the transaction widget layout file.
 */
public final class TransactionWidgetBinding {
  private final ConstraintLayout rootView;

  public final TpmwEmptyStateView emptyState;

  public final ProgressBar progressBar;

  public final TextView title;

  /**
   * Holds the nested binding, not the child view; that child's views are reached through it.
   */
  @NonNull
  public final TransactionsAvailableBinding transactionsAvailable;

  private TransactionWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TpmwEmptyStateView emptyState, @NonNull ProgressBar progressBar,
      @NonNull TextView title,
      @NonNull TransactionsAvailableBinding transactionsAvailable) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.title = title;
    this.transactionsAvailable = transactionsAvailable;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached during inflation; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.tpmw_fragment_transaction_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionWidgetBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.emptyState;
      TpmwEmptyStateView emptyState = (TpmwEmptyStateView) rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The child layout is located first by its own id; if it is absent, the error below names
      // transactionsAvailableLayout.
      id = R.id.transactionsAvailableLayout;
      View transactionsAvailableLayout = rootView.findViewById(id);
      if (transactionsAvailableLayout == null) {
        break missingId;
      }
      // If a view inside the child is absent, TransactionsAvailableBinding.bind throws its own
      // exception naming that inner id, and it propagates from here past the outer error path.
      TransactionsAvailableBinding transactionsAvailable = TransactionsAvailableBinding.bind(transactionsAvailableLayout);

      // Reached only when the three direct views and the nested binding all succeeded; the root
      // must be a ConstraintLayout.
      return new TransactionWidgetBinding((ConstraintLayout) rootView, emptyState, progressBar,
          title, transactionsAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
