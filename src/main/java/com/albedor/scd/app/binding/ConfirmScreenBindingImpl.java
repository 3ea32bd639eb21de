/*
 * Binds the confirm screen's views to the typed fields of ConfirmScreenBinding without any
 * variables. The public constructor has mapBindings fill a 12-slot array, using sViewsWithIds to
 * place each view with an id in its slot, and the private constructor casts each slot to its
 * field. A single dirty flag tracks rebinding: it starts at -1, invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings reports any non-zero value, and executeBindings clears it.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ConfirmScreenBindingImpl extends ConfirmScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to its slot in the bindings array; numbering starts at 1 because slot 0 goes to
    // the view passed as bottomLayout.
    sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 1);
    sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
    sViewsWithIds.put(com.swisscard.prod.R.id.content, 3);
    sViewsWithIds.put(com.swisscard.prod.R.id.icon, 4);
    sViewsWithIds.put(com.swisscard.prod.R.id.title, 5);
    sViewsWithIds.put(com.swisscard.prod.R.id.subtitle, 6);
    sViewsWithIds.put(com.swisscard.prod.R.id.description, 7);
    sViewsWithIds.put(com.swisscard.prod.R.id.bottomLayout, 8);
    sViewsWithIds.put(com.swisscard.prod.R.id.button_mainAction, 9);
    sViewsWithIds.put(com.swisscard.prod.R.id.button_confirm, 10);
    sViewsWithIds.put(com.swisscard.prod.R.id.loadingIndicator, 11);
  }
  public ConfirmScreenBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 12 is one more than the highest slot number used, 11, so every mapped view fits in the
    // array.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
  }
  private ConfirmScreenBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Argument order follows the superclass constructor, not slot order; for example
    // bottomElevation is slot 8 while confirmButton is slot 10.
    super(_bindingComponent, _root, 0
        , (com.google.android.material.appbar.AppBarLayout) _bindings[1]
        , (com.albedor.scd.app.presentation.customviews.BottomElevationView) _bindings[8]
        , (com.albedor.scd.app.presentation.selfservices.ScdConfirmProgressButton) _bindings[10]
        , (com.albedor.tpmw.core.app.presentation.progress.ProgressButton) _bindings[9]
        , (androidx.core.widget.NestedScrollView) _bindings[3]
        , (android.widget.TextView) _bindings[7]
        , (android.widget.ImageView) _bindings[4]
        , (android.widget.FrameLayout) _bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
        , (android.widget.TextView) _bindings[6]
        , (android.widget.TextView) _bindings[5]
        , (androidx.appcompat.widget.Toolbar) _bindings[2]
        );
    // Clears the tag that mapBindings read from this view before setRootTag attaches this binding
    // to the root.
    this.bottomLayout.setTag(null);
    setRootTag(_root);
    // Marks the binding dirty so the first rebind pass runs even though nothing has been set.
    invalidateAll();
  }

  /**
   * rebinds variables for the current state of the bound View.
   */
  @Override
  protected void executeBindings() {
      synchronized(this) {
          // With no variables there is nothing to push to the views; clearing the flag under the
          // lock makes hasPendingBindings return false afterwards.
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
          // Set under the lock before requestRebind, so hasPendingBindings already reports true
          // while the rebind is pending.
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
