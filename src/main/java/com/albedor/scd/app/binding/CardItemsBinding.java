/*
 * Binds a layout made of a card with a recycler view and a progress bar, without binding any data.
 * The public constructor maps the view tree into a four-slot array: slots 1 to 3 come from the id
 * table, and slot 0 is passed on as a ConstraintLayout. The private constructor casts the slots in
 * the order the base constructor expects. The dirty flag is set only by invalidateAll and cleared
 * by executeBindings, which updates no views.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class CardItemsBinding extends CardRecyclerBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes=null;
  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cardItemsHolder,1);
    sViewsWithIds.put(R.id.cardItems,2);
    sViewsWithIds.put(R.id.progressBar,3);
  }

  /**
   * A value of -1 sets every bit, so a pending binding is reported until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public CardItemsBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,4,
        sIncludes,sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private CardItemsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (androidx.cardview.widget.CardView) bindings[1]
      , (android.widget.ProgressBar) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Clears the tag on contentLayout, then links this binding to root through setRootTag.
    // invalidateAll comes last so that the first pass is scheduled only once every reference is in
    // place.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
