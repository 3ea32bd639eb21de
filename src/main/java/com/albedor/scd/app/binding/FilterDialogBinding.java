/*
 * Maps the amount filter sheet into ten slots and passes its description, two chips, two amount
 * fields with their layouts and two buttons to the base. The base sheet binding holds them as
 * fields. No variables are bound, so the sheet's code reads the chips and amounts and handles the
 * buttons through those fields.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.swisscard.prod.R;

/**
 * Binds the amount filter sheet. No variables are bound; the sheet reads and checks the fields
 * itself.
 */
public class FilterDialogBinding extends com.albedor.scd.app.databinding.ScdLayoutAmountEntryBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are found by these ids; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.descriptionText, 1);
        sViewsWithIds.put(R.id.creditChip, 2);
        sViewsWithIds.put(R.id.debitChip, 3);
        sViewsWithIds.put(R.id.minAmountTextLayout, 4);
        sViewsWithIds.put(R.id.minAmountEditText, 5);
        sViewsWithIds.put(R.id.maxAmountTextLayout, 6);
        sViewsWithIds.put(R.id.maxAmountEditText, 7);
        sViewsWithIds.put(R.id.applyButton, 8);
        sViewsWithIds.put(R.id.cancelButton, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    public FilterDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: the root plus the nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slots: apply 8, cancel 9, credit 2, debit 3,
        // description 1, then the max field 7 and its layout 6, then the min field 5 and its
        // layout 4. Swapping an edit text with its layout would fail the cast.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[9]
            , (Chip) bindings[2]
            , (Chip) bindings[3]
            , (TextView) bindings[1]
            , (TextInputEditText) bindings[7]
            , (IconTextInputLayout) bindings[6]
            , (TextInputEditText) bindings[5]
            , (IconTextInputLayout) bindings[4]
            );
        // Clears the root's mapping tag and attaches this binding to the root.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
