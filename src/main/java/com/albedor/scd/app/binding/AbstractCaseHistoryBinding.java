/*
 * Holds typed references to the views of a case history card: the card, its constraint layout, a
 * nested binding for the included widget layout and a progress bar. A subclass finds the views and
 * passes them to the constructor, which stores each one once in a final field.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCaseHistoryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ButtonListBaseBinding caseHistoryWidgetAvailable;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    protected AbstractCaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ButtonListBaseBinding caseHistoryWidgetAvailable
        , android.widget.ProgressBar progressBar
    ) {
        // The local field count is passed to ViewDataBinding unchanged; CaseHistoryBinding passes
        // 1 for its nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.caseHistoryWidgetAvailable = caseHistoryWidgetAvailable;
        this.progressBar = progressBar;
    }

}
