package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class EmptyStateListBindingImpl extends EmptyStateListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.swisscard.prod.R.id.emptyState, 1);
    // scdCaseHistoryList fills slot 2, which becomes the caseHistoryList field.
    sViewsWithIds.put(com.swisscard.prod.R.id.scdCaseHistoryList, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public EmptyStateListBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Three slots: the root plus two ids.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private EmptyStateListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (android.widget.TextView) _bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
        );
    // The root is held here only. The base class has no field for it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * rebinds variables for the current state of the bound View.
   */
  @Override
  protected void executeBindings() {
      synchronized(this) {
          // No variables, so a rebind only clears the flag.
          mDirtyFlags = 0;
      }
  }
  /**
   * Determines if the binding already has pending updates.
   *
   * @return true if rebinding is pending.
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              // Pending until the first rebind, because the flag starts at -1.
              return true;
          }
      }
      return false;
  }
  /**
   * Marks the binding as having pending updates.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }
  /**
   * This layout has no variables, so every id is accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
  }
  /**
   * No fields are observed, so a rebind is never deferred.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
}
