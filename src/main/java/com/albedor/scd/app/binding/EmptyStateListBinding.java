/*
 * Abstract binding holding an empty-state TextView and a RecyclerView for a list.
 * EmptyStateListBindingImpl fills caseHistoryList from the view with id scdCaseHistoryList; both
 * references are final.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView caseHistoryList;

  protected EmptyStateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyState, RecyclerView caseHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.caseHistoryList = caseHistoryList;
  }
}
