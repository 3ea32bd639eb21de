/*
 * Holds final references to the views of a form layout: seven text inputs and their
 * TextInputLayouts, a dropdown input with its layout, a status text with its layout, a scroll
 * container, the root ConstraintLayout and two guidelines. It also keeps an AddressFormViewModel
 * reference for subclasses. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores every view once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormViewModel;

public abstract class FormLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final AutoCompleteTextView dropdownInput;
    @NonNull
    public final TextInputLayout dropdownLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextInputLayout statusLayout;
    /**
     * Unlike the other inputs, secondInput comes without its own TextInputLayout field.
     */
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputEditText thirdInput;
    @NonNull
    public final TextInputLayout thirdInputLayout;
    /**
     * The root ConstraintLayout is exposed as a field, so subclasses pass their slot-0 view here
     * rather than keeping a separate root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputEditText fourthInput;
    @NonNull
    public final TextInputLayout fourthInputLayout;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextInputEditText fifthInput;
    @NonNull
    public final TextInputLayout fifthInputLayout;
    /**
     * Guidelines are layout anchors and hold no data. They are exposed only so positions can be
     * adjusted in code.
     */
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final TextInputEditText sixthInput;
    @NonNull
    public final TextInputLayout sixthInputLayout;
    @NonNull
    public final TextInputEditText seventhInput;
    @NonNull
    public final TextInputLayout seventhInputLayout;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * Not set by this constructor, so it stays null until a subclass assigns it.
     */
    protected AddressFormViewModel mPresenter;

    /**
     * The long parameter list is positional, and several neighbouring parameters share a type. For
     * example, secondInput and thirdInput are both TextInputEditText, so swapping two arguments
     * compiles but binds the wrong views.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText firstInput, TextInputLayout firstInputLayout,
            AutoCompleteTextView dropdownInput, TextInputLayout dropdownLayout,
            TextView statusText, TextInputLayout statusLayout, TextInputEditText secondInput,
            TextInputEditText thirdInput, TextInputLayout thirdInputLayout,
            ConstraintLayout rootLayout, TextInputEditText fourthInput,
            TextInputLayout fourthInputLayout, ScrollView scrollContainer,
            TextInputEditText fifthInput, TextInputLayout fifthInputLayout, Guideline topGuideline,
            TextInputEditText sixthInput, TextInputLayout sixthInputLayout,
            TextInputEditText seventhInput, TextInputLayout seventhInputLayout,
            Guideline bottomGuideline) {
        // Must come first. It registers the root and the local field count with ViewDataBinding
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.dropdownInput = dropdownInput;
        this.dropdownLayout = dropdownLayout;
        this.statusText = statusText;
        this.statusLayout = statusLayout;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.rootLayout = rootLayout;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.scrollContainer = scrollContainer;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.topGuideline = topGuideline;
        this.sixthInput = sixthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.seventhInput = seventhInput;
        this.seventhInputLayout = seventhInputLayout;
        this.bottomGuideline = bottomGuideline;
    }
}
