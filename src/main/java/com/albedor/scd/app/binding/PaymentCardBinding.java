/*
 * Locates the fourteen views of the payment-card layout and hands them to PaymentCardBaseBinding.
 * There are no binding expressions, so after the first pass the binding reports no pending work.
 * sViewsWithIds gives each view id a slot in the array that mapBindings fills, with slot 0 taken
 * by the root card. The constructor casts each slot to the type the base expects.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.widget.DividerView;
import com.swisscard.prod.R;

public class PaymentCardBinding extends PaymentCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registers slots 1 to 13; mapBindings is asked for 14 so that slot 0 holds the root.
        sViewsWithIds.put(R.id.validToLabel, 1);
        sViewsWithIds.put(R.id.validToText, 2);
        sViewsWithIds.put(R.id.paymentAuthorizationNameText, 3);
        sViewsWithIds.put(R.id.paymentAuthorizationAmountText, 4);
        sViewsWithIds.put(R.id.paymentAuthorizationDateText, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.pointsLabel, 7);
        sViewsWithIds.put(R.id.pointsValueText, 8);
        sViewsWithIds.put(R.id.creditLabel, 9);
        sViewsWithIds.put(R.id.creditValueText, 10);
        sViewsWithIds.put(R.id.insufficientPointsLayout, 11);
        sViewsWithIds.put(R.id.insufficientPointsText, 12);
        sViewsWithIds.put(R.id.insufficientPointsIcon, 13);
    }

    private long mDirtyFlags = -1L;

    public PaymentCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, creditLabel comes from slot 9 and paymentName from slot 3, which is the slot
        // registered for paymentAuthorizationNameText.
        super(
                bindingComponent, root, 0,
                (CardView) bindings[0],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (DividerView) bindings[6],
                (ImageView) bindings[13],
                (LinearLayout) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        // Only the root's tag is cleared; the other thirteen views are located by id.
        this.cardView.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first pass.
        invalidateAll();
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the flag makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
