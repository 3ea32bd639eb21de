/*
 * Binds a scrollable confirm screen by finding ten views by resource id and passing them to
 * ScrollableConfirmLayoutBinding, which exposes them as public fields. The public constructor
 * builds an 11-slot array with mapBindings. The private one casts each slot and then calls
 * invalidateAll to schedule the first pass. With no variables and no observed fields,
 * executeBindings only clears mDirtyFlags, so a bind pass never changes a view.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class ConfirmScreenBinding2 extends ScrollableConfirmLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array; the root takes slot 0, so ten ids need 11
    // slots.
    viewsWithIds.put(R.id.appBarLayout, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.scrollableContainer, 3);
    viewsWithIds.put(R.id.icon, 4);
    viewsWithIds.put(R.id.title, 5);
    viewsWithIds.put(R.id.subtitle, 6);
    viewsWithIds.put(R.id.description, 7);
    viewsWithIds.put(R.id.bottomLayout, 8);
    viewsWithIds.put(R.id.supportButton, 9);
    viewsWithIds.put(R.id.confirmButton, 10);
  }

  public ConfirmScreenBinding2(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwrites the flags rather than ORing them, since 0x1 is the only bit this binding uses;
   * requestRebind then schedules a pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  private ConfirmScreenBinding2(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Arguments run in the superclass parameter order, which is alphabetical by id. For example,
    // bottomLayout sits in slot 8 and becomes bottomElevationView, the second argument, so any
    // changed slot here must still match its cast type.
    super(bindingComponent, root,  0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.albedor.scd.app.presentation.customviews.BottomElevationView) bindings[8]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
