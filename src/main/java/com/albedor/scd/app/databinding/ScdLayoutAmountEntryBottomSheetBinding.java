/*
 * Typed holder for the nine views of the amount filter sheet, so code reaches each view as a field
 * instead of looking it up. The holder is abstract: a subclass supplies the views through the
 * protected constructor. That constructor forwards the binding component, root view and local
 * field count to NoVariablesBinding and then stores each view once.
 */
package com.albedor.scd.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.albedor.scd.app.binding.NoVariablesBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;

/**
 * Holds the views of the amount filter sheet: the credit and debit chips, the minimum and maximum
 * amount fields with their layouts, the description and the apply and cancel buttons.
 */
public abstract class ScdLayoutAmountEntryBottomSheetBinding extends NoVariablesBinding {
    /**
     * Every view field is final and marked NonNull, but the constructor does not check its
     * arguments, so the non-null promise rests on the caller.
     */
    @NonNull
    public final MaterialButton applyButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final Chip creditChip;
    @NonNull
    public final Chip debitChip;
    @NonNull
    public final TextView descriptionText;
    /**
     * Each amount is held twice: as the edit text where the value is typed and as its
     * IconTextInputLayout, kept in separate fields.
     */
    @NonNull
    public final TextInputEditText maxAmountEditText;
    @NonNull
    public final IconTextInputLayout maxAmountTextLayout;
    @NonNull
    public final TextInputEditText minAmountEditText;
    @NonNull
    public final IconTextInputLayout minAmountTextLayout;

    protected ScdLayoutAmountEntryBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton applyButton
            , MaterialButton cancelButton
            , Chip creditChip
            , Chip debitChip
            , TextView descriptionText
            , TextInputEditText maxAmountEditText
            , IconTextInputLayout maxAmountTextLayout
            , TextInputEditText minAmountEditText
            , IconTextInputLayout minAmountTextLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.creditChip = creditChip;
        this.debitChip = debitChip;
        this.descriptionText = descriptionText;
        this.maxAmountEditText = maxAmountEditText;
        this.maxAmountTextLayout = maxAmountTextLayout;
        this.minAmountEditText = minAmountEditText;
        this.minAmountTextLayout = minAmountTextLayout;
    }
}
