/*
 * Keeps the statement screen's views as public final fields so callers reach them directly;
 * ViewDataBinding receives the binding component, the root view and the count of observed local
 * fields, and each field is set once in the constructor and never reassigned.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.widget.SectionTextView;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of the statement details screen: a collapsing app bar with the tag group, ten
 * key-value rows in three sections, the payment-instructions row and the PDF footer.
 */
public abstract class AbstractDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final HorizontalKeyValueView firstKeyValue;
    @NonNull
    public final HorizontalKeyValueView secondKeyValue;
    @NonNull
    public final HorizontalKeyValueView thirdKeyValue;
    /**
     * A section heading rather than a row, although it is declared among the row fields.
     */
    @NonNull
    public final SectionTextView secondSection;
    @NonNull
    public final HorizontalKeyValueView fourthKeyValue;
    @NonNull
    public final HorizontalKeyValueView fifthKeyValue;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final HorizontalKeyValueView sixthKeyValue;
    @NonNull
    public final HorizontalKeyValueView seventhKeyValue;
    @NonNull
    public final HorizontalKeyValueView eighthKeyValue;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ChipGroup tagGroup;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final HorizontalKeyValueView ninthKeyValue;
    @NonNull
    public final HorizontalKeyValueView tenthKeyValue;
    @NonNull
    public final SectionTextView thirdSection;

    /**
     * Views arrive by position, and ten of them are HorizontalKeyValueView, so reordering
     * arguments at the call site still compiles but binds the wrong view; for example, swapping
     * secondKeyValue and thirdKeyValue fills each field with the other row.
     */
    protected AbstractDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , SectionTextView firstSection
            , HorizontalKeyValueView firstKeyValue
            , AppBarLayout appBarLayout
            , HorizontalKeyValueView secondKeyValue
            , HorizontalKeyValueView thirdKeyValue
            , SectionTextView secondSection
            , HorizontalKeyValueView fourthKeyValue
            , HorizontalKeyValueView fifthKeyValue
            , CollapsingToolbarLayout collapsingToolbar
            , HorizontalKeyValueView sixthKeyValue
            , HorizontalKeyValueView seventhKeyValue
            , HorizontalKeyValueView eighthKeyValue
            , ConstraintLayout contentLayout
            , TextView paymentInstructionsText
            , TextView pdfActionText
            , ImageView pdfIcon
            , ConstraintLayout footerLayout
            , NestedScrollView scroll
            , ImageView showPaymentInstructions
            , FrameLayout statementTransactions
            , ChipGroup tagGroup
            , Toolbar toolbar
            , HorizontalKeyValueView ninthKeyValue
            , HorizontalKeyValueView tenthKeyValue
            , SectionTextView thirdSection) {
        // Java requires the super call first, so the base binding is built before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line stores a reference; the views themselves belong to the inflated layout and are
        // not copied.
        this.firstKeyValue = firstKeyValue;
        this.secondKeyValue = secondKeyValue;
        this.thirdKeyValue = thirdKeyValue;
        this.secondSection = secondSection;
        this.fourthKeyValue = fourthKeyValue;
        this.fifthKeyValue = fifthKeyValue;
        this.collapsingToolbar = collapsingToolbar;
        this.sixthKeyValue = sixthKeyValue;
        this.seventhKeyValue = seventhKeyValue;
        this.eighthKeyValue = eighthKeyValue;
        // contentLayout and footerLayout share the type ConstraintLayout, so a swapped pair of
        // arguments would still compile and bind the wrong container.
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.tagGroup = tagGroup;
        this.toolbar = toolbar;
        // ninthKeyValue and tenthKeyValue follow toolbar in the parameter list rather than
        // eighthKeyValue, so check position, not name order, when editing.
        this.ninthKeyValue = ninthKeyValue;
        this.tenthKeyValue = tenthKeyValue;
        this.thirdSection = thirdSection;
    }
}
