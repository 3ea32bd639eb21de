/*
 * Binds a checkable card row whose four child views are found by resource id and handed to
 * AbstractCheckableItemBinding. The public constructor maps the root's view tree into an array,
 * and the private one casts each slot to its view type and then calls invalidateAll. With no
 * variables or observed fields, a bind pass only clears the dirty flag.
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

public class CardItemBinding extends AbstractCheckableItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includes = null;
    // Each id maps to its slot in the bindings array; slot 0 holds the root, so four ids need the
    // 5 slots requested from mapBindings.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardIcon, 1);
    viewsWithIds.put(R.id.cardName, 2);
    viewsWithIds.put(R.id.cardDescription, 3);
    viewsWithIds.put(R.id.checkbox, 4);
  }

  public CardItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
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

  private CardItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    // Arguments follow the alphabetical order of the ids, not slot order: cardDescription in slot
    // 3 comes first, so each cast must match the view type found in that slot.
    super(bindingComponent, root,  0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.CheckBox) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
