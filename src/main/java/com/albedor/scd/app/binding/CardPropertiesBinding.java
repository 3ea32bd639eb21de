/*
 * Binds a card properties block made of a holder TextView, a divider and a KeyValuesView, found by
 * resource id and passed to AbstractKeyValuesBinding. Construction maps the view tree, casts the
 * slots, clears the root tag and schedules a first bind. executeBindings only resets the dirty
 * flag because the binding holds no variables.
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

public class CardPropertiesBinding extends AbstractKeyValuesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  /**
   * Starts at -1 with every bit set, so hasPendingBindings reports true; the constructor's
   * invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardHolder, 1);
    viewsWithIds.put(R.id.cardPropertiesDivider, 2);
    viewsWithIds.put(R.id.cardProperties, 3);
  }

  public CardPropertiesBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
    // Reports success for every variableId while storing nothing, so setting any variable on this
    // binding has no effect.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  private CardPropertiesBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    // The slots go in as 1, 3, 2 because the arguments run alphabetically by id: cardHolder,
    // cardProperties, cardPropertiesDivider.
    super(bindingComponent, root,  0
        , (android.widget.TextView) bindings[1]
        , (com.albedor.tpmw.core.app.presentation.keyvalues.KeyValuesView) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
