package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class IconTitleArrowBindingImpl extends IconTitleArrowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.swisscard.prod.R.id.icon, 1);
    sViewsWithIds.put(com.swisscard.prod.R.id.title, 2);
    // Arrow is registered last, at slot 3, but is the first constructor argument.
    sViewsWithIds.put(com.swisscard.prod.R.id.arrow, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public IconTitleArrowBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Four slots: the root plus three ids.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }
  private IconTitleArrowBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // The order follows the base constructor: arrow from slot 3, icon from slot 1, title from slot
    // 2.
    super(_bindingComponent, _root, 0
        , (android.widget.ImageView) _bindings[3]
        , (android.widget.ImageView) _bindings[1]
        , (android.widget.TextView) _bindings[2]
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
