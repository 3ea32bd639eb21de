package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class AppBarRecyclerBindingImpl extends AppBarRecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 1);
    sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
    // The faqItems list fills the recyclerView field.
    sViewsWithIds.put(com.swisscard.prod.R.id.faqItems, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public AppBarRecyclerBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Four slots: the root plus three ids.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }
  private AppBarRecyclerBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Arguments follow the base constructor's order, so slot 3 comes before slot 2.
    super(_bindingComponent, _root, 0
        , (com.google.android.material.appbar.AppBarLayout) _bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) _bindings[3]
        , (androidx.appcompat.widget.Toolbar) _bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // Flags a pending rebind right away, so the first pass runs.
    invalidateAll();
  }

  /**
   * rebinds variables for the current state of the bound View.
   */
  @Override
  protected void executeBindings() {
      synchronized(this) {
          // With no variables, a rebind only clears the dirty flag.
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
          // The flag starts at -1, so a rebind counts as pending until the first pass.
          if (mDirtyFlags != 0) {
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
