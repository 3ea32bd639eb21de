/*
 * Binds a transaction details screen by finding twenty views by resource id and passing them to
 * TransactionDetailsBinding. The views include merchant, card, amount, date and time views,
 * section headers and key-value rows. The public constructor builds a 21-slot array with
 * mapBindings, with the root LinearLayout in slot 0, and the private one casts each slot and calls
 * invalidateAll. With no variables or observed fields, executeBindings only clears the dirty
 * flags.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class TransactionDetailsBinding2 extends TransactionDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  /**
   * Starts with every bit set. invalidateAll later overwrites it with 0x1, and only the zero check
   * in hasPendingBindings reads it.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  static {
    includes = null;
    // Slots 1 to 20 are each used once. Adding a view needs a new slot here, a larger size in the
    // mapBindings call and a matching cast in the private constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.merchantInfo, 1);
    viewsWithIds.put(R.id.cardInfo, 2);
    viewsWithIds.put(R.id.verticalCenterGuideLine, 3);
    viewsWithIds.put(R.id.date, 4);
    viewsWithIds.put(R.id.time, 5);
    viewsWithIds.put(R.id.barrier, 6);
    viewsWithIds.put(R.id.amountInfo, 7);
    viewsWithIds.put(R.id.processingFeeKeyValueView, 8);
    viewsWithIds.put(R.id.cardDetailsInfo, 9);
    viewsWithIds.put(R.id.cardNameKeyValueView, 10);
    viewsWithIds.put(R.id.panKeyValueView, 11);
    viewsWithIds.put(R.id.cardHolderKeyValueView, 12);
    viewsWithIds.put(R.id.merchantDetails, 13);
    viewsWithIds.put(R.id.merchantCategoryKeyValueView, 14);
    viewsWithIds.put(R.id.merchantTitleKeyValueView, 15);
    viewsWithIds.put(R.id.additionalInfo, 16);
    viewsWithIds.put(R.id.transactionTypeKeyValueView, 17);
    viewsWithIds.put(R.id.effectiveDateKeyValueView, 18);
    viewsWithIds.put(R.id.postedDateKeyValueView, 19);
    viewsWithIds.put(R.id.stateKeyValueView, 20);
  }

  public TransactionDetailsBinding2(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 21 is the array size: twenty id slots plus the root in slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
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

  /**
   * Returns true for any id and stores nothing, since this binding keeps no variables.
   */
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

  private TransactionDetailsBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    // Arguments run alphabetically by id, not by slot: additionalInfo in slot 16 comes first and
    // verticalCenterGuideLine in slot 3 comes last. Eight of them are HorizontalKeyValueView, so a
    // wrong slot still casts cleanly but binds the wrong row.
    super(bindingComponent, root,  0
        , (com.albedor.tpmw.core.app.presentation.widget.SectionTextView) bindings[16]
        , (com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsAmountView) bindings[7]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (com.albedor.tpmw.core.app.presentation.widget.SectionTextView) bindings[9]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[12]
        , (com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsCardView) bindings[2]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[18]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.VerticalKeyValueView) bindings[14]
        , (com.albedor.tpmw.core.app.presentation.widget.SectionTextView) bindings[13]
        , (com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsMerchantView) bindings[1]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.VerticalKeyValueView) bindings[15]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[11]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[19]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[8]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        );
    // The root is a LinearLayout, not a ConstraintLayout as in the other concrete bindings here,
    // so this cast must change if the layout's root type changes.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
}
