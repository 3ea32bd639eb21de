/*
 * Binds a confirmation card screen without binding any data variables: an app bar with a toolbar,
 * scrolling content with an icon, texts and two cards, and a bottom area with support and confirm
 * buttons. The public constructor collects 13 slots with mapBindings, and the private constructor
 * casts them into the base class views in that constructor's parameter order. invalidateAll and
 * executeBindings only set and clear the dirty flag.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class ConfirmCardBinding extends BottomElevationBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes=null;
  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();

  static {
    // Slots 1 to 12 are set by id, and slot 0 brings the total to the 13 used in the public
    // constructor. For example, confirmButton lands in slot 12 and is cast to Button below.
    sViewsWithIds.put(R.id.appBarLayout,1);
    sViewsWithIds.put(R.id.toolbar,2);
    sViewsWithIds.put(R.id.content,3);
    sViewsWithIds.put(R.id.icon,4);
    sViewsWithIds.put(R.id.title,5);
    sViewsWithIds.put(R.id.topDescription,6);
    sViewsWithIds.put(R.id.description,7);
    sViewsWithIds.put(R.id.cardTypeHolder,8);
    sViewsWithIds.put(R.id.textHolder,9);
    sViewsWithIds.put(R.id.bottomLayout,10);
    sViewsWithIds.put(R.id.supportButton,11);
    sViewsWithIds.put(R.id.confirmButton,12);
  }

  /**
   * Starting at -1 keeps the binding reported as pending until executeBindings first clears it.
   */
  private long mDirtyFlags = -1;

  public ConfirmCardBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,13,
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
  private ConfirmCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
      // Arguments follow the base constructor's order, so slot 10 (bottomLayout) comes second and
      // is cast to BottomElevationView. Any cast that does not match the inflated view type throws
      // ClassCastException when the binding is built.
      super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (com.albedor.scd.app.presentation.customviews.BottomElevationView) bindings[10]
      , (androidx.cardview.widget.CardView) bindings[8]
      , (android.widget.Button) bindings[12]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.Button) bindings[11]
      , (androidx.cardview.widget.CardView) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      , (android.widget.TextView) bindings[6]
      );
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
