/*
 * Binding for the statement detail screen that only maps views: a CoordinatorLayout root plus 25
 * child views located by id, with no variables, includes or expressions. The constructor hands the
 * mapped children to the base class, keeps the root itself, clears its tag and invalidates.
 * executeBindings does nothing but reset the dirty flags, so this class never writes any view
 * content.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.albedor.tpmw.core.app.presentation.widget.SectionTextView;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;
import com.swisscard.prod.R;

public class StatementDetailBinding extends AbstractDetailBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set and drops to 0x1 on invalidateAll; only that single bit is ever
     * used.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root is not among the base-class fields, so it is held here in order to clear its tag.
     */
    private final CoordinatorLayout mRootView;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 25 are filled from these
        // ids, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsingToolbar, 2);
        sViewsWithIds.put(R.id.tagGroup, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.scroll, 5);
        sViewsWithIds.put(R.id.actionsSectionHeader, 6);
        sViewsWithIds.put(R.id.paymentInstructions, 7);
        sViewsWithIds.put(R.id.paymentInstructionsText, 8);
        sViewsWithIds.put(R.id.showPaymentInstructions, 9);
        sViewsWithIds.put(R.id.pdfSection, 10);
        sViewsWithIds.put(R.id.pdfActionText, 11);
        sViewsWithIds.put(R.id.pdfIcon, 12);
        sViewsWithIds.put(R.id.cardAccount, 13);
        sViewsWithIds.put(R.id.cardAccountNumber, 14);
        sViewsWithIds.put(R.id.datePosted, 15);
        sViewsWithIds.put(R.id.maturityDate, 16);
        sViewsWithIds.put(R.id.balanceFor, 17);
        sViewsWithIds.put(R.id.amount, 18);
        sViewsWithIds.put(R.id.balanceSectionHeader, 19);
        sViewsWithIds.put(R.id.balanceOfLastStatement, 20);
        sViewsWithIds.put(R.id.totalNewTransactions, 21);
        sViewsWithIds.put(R.id.totalPayments, 22);
        sViewsWithIds.put(R.id.minimumPayment, 23);
        sViewsWithIds.put(R.id.transactionsSectionHeader, 24);
        sViewsWithIds.put(R.id.statementTransactions, 25);
    }

    public StatementDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count: the root at 0 plus the 25 ids registered above. Adding a view
        // means adding its id there and raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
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
            // Single dirty bit; any invalidate just flags the one pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables are declared; every id is reported as set and ignored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private StatementDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the base constructor's parameter order, not
        // slot order. Each cast must match the view type in the layout, or a ClassCastException is
        // thrown when the binding is created. 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (SectionTextView) bindings[6]
                , (HorizontalKeyValueView) bindings[18]
                , (AppBarLayout) bindings[1]
                , (HorizontalKeyValueView) bindings[17]
                , (HorizontalKeyValueView) bindings[20]
                , (SectionTextView) bindings[19]
                , (HorizontalKeyValueView) bindings[13]
                , (HorizontalKeyValueView) bindings[14]
                , (CollapsingToolbarLayout) bindings[2]
                , (HorizontalKeyValueView) bindings[15]
                , (HorizontalKeyValueView) bindings[16]
                , (HorizontalKeyValueView) bindings[23]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (ImageView) bindings[12]
                , (ConstraintLayout) bindings[10]
                , (NestedScrollView) bindings[5]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[25]
                , (ChipGroup) bindings[3]
                , (Toolbar) bindings[4]
                , (HorizontalKeyValueView) bindings[21]
                , (HorizontalKeyValueView) bindings[22]
                , (SectionTextView) bindings[24]
        );
        this.mRootView = (CoordinatorLayout) bindings[0];
        // Removes the layout's binding tag from the root.
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // Requests one pass, which only clears the flags.
        invalidateAll();
    }
}
