/*
 * Binds the transaction filter screen without binding any data variables. The screen has rows to
 * choose an amount, a date and a statement, a cards section with a switch and a list, and apply
 * and reset buttons. The public constructor maps the view tree into 29 slots. The private
 * constructor passes slots 1 to 28 to the base class and keeps slot 0 as its own root layout.
 * After construction only the dirty flag changes: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class TransactionFilterBinding extends ScrollableContentBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes=null;
  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();

  static {
    // Slots must be unique and below the 29 passed to mapBindings. Adding an id here means raising
    // that count and adding a matching cast in the private constructor.
    sViewsWithIds.put(R.id.appBarLayout,1);
    sViewsWithIds.put(R.id.toolbar,2);
    sViewsWithIds.put(R.id.scroll,3);
    sViewsWithIds.put(R.id.currencyCode,4);
    sViewsWithIds.put(R.id.rangeSectionAmount,5);
    sViewsWithIds.put(R.id.amountImage,6);
    sViewsWithIds.put(R.id.chooseAmountText,7);
    sViewsWithIds.put(R.id.transactionTypeText,8);
    sViewsWithIds.put(R.id.setAmountImage,9);
    sViewsWithIds.put(R.id.clearAmountImage,10);
    sViewsWithIds.put(R.id.titleDate,11);
    sViewsWithIds.put(R.id.dateSection,12);
    sViewsWithIds.put(R.id.dateImage,13);
    sViewsWithIds.put(R.id.chooseDateText,14);
    sViewsWithIds.put(R.id.setDateImage,15);
    sViewsWithIds.put(R.id.clearDateImage,16);
    sViewsWithIds.put(R.id.statementSection,17);
    sViewsWithIds.put(R.id.statementImage,18);
    sViewsWithIds.put(R.id.statementText,19);
    sViewsWithIds.put(R.id.setStatementImage,20);
    sViewsWithIds.put(R.id.clearStatementImage,21);
    sViewsWithIds.put(R.id.titleCards,22);
    sViewsWithIds.put(R.id.cardsSection,23);
    sViewsWithIds.put(R.id.messageCardsSwitch,24);
    sViewsWithIds.put(R.id.cardsSwitch,25);
    sViewsWithIds.put(R.id.cardsList,26);
    sViewsWithIds.put(R.id.applyButton,27);
    sViewsWithIds.put(R.id.resetButton,28);
  }

  /**
   * Slot 0 is held here privately. It is the only slot not passed to the base constructor.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starting at -1 reports the binding as pending until executeBindings first clears it.
   */
  private long mDirtyFlags = -1;

  public TransactionFilterBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,29,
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
  private TransactionFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
      // For example, applyButton in slot 27 is cast to ProgressButton as the third argument, and
      // resetButton in slot 28 gets the same cast further down. A cast that does not match the
      // inflated view type throws ClassCastException when the binding is built.
      super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[6]
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (com.albedor.tpmw.core.app.presentation.progress.ProgressButton) bindings[27]
      , (androidx.recyclerview.widget.RecyclerView) bindings[26]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
      , (android.widget.Switch) bindings[25]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[14]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[21]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (android.widget.TextView) bindings[24]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (com.albedor.tpmw.core.app.presentation.progress.ProgressButton) bindings[28]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[18]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[11]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      , (android.widget.TextView) bindings[8]
      );
    // The root's tag is cleared and setRootTag then attaches this binding to root. invalidateAll
    // comes last and marks the binding pending.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
