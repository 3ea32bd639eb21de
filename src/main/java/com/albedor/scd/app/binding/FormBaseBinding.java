/*
 * Holds final references to the views of an input form: a label, an input field inside its layout,
 * caption and helper texts, a plain button and a progress button. A subclass resolves the views
 * and passes them to the protected constructor. The constructor lets ViewDataBinding set up the
 * root before storing each view.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class FormBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final MaterialButton button;
    @androidx.annotation.NonNull
    public final ProgressButton progressButton;
    @androidx.annotation.NonNull
    public final TextView label;
    @androidx.annotation.NonNull
    public final TextInputEditText inputField;
    @androidx.annotation.NonNull
    public final IconTextInputLayout inputLayout;
    @androidx.annotation.NonNull
    public final TextView captionText;
    @androidx.annotation.NonNull
    public final TextView helperText;

    /**
     * Three TextView parameters sit in different positions here, and swapping them still compiles,
     * so a subclass must keep label, caption and helper in this exact order.
     */
    protected FormBaseBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton button
            , ProgressButton progressButton
            , TextView label
            , TextInputEditText inputField
            , IconTextInputLayout inputLayout
            , TextView captionText
            , TextView helperText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.progressButton = progressButton;
        this.label = label;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.captionText = captionText;
        this.helperText = helperText;
    }
}
