/*
 * Declares the views and the two @Bindable variables of a case history row, with abstract setters
 * that a subclass implements. The static inflate creates the row and returns the binding for its
 * layout.
 */
package com.albedor.scd.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.presentation.casehistory.list.view.CaseClickListener;
import com.swisscard.prod.R;

/**
 * Base binding of one case in the case history list: the case type, its status with the status
 * icon, and the date, which the adapter sets itself. A click on the row reports the case id to the
 * listener.
 */
public abstract class CaseHistoryItemBinding extends ViewDataBinding {
    /**
     * No expression writes this field; the adapter fills it itself.
     */
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView typeText;

    /**
     * Read when texts are bound and again when the row is clicked.
     */
    @Bindable
    protected HistoryCaseViewModel mItem;
    /**
     * Not stored in any view; it is read only when a click arrives.
     */
    @Bindable
    protected CaseClickListener mListener;

    protected CaseHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView dateText
            , ConstraintLayout rootLayout
            , ImageView statusIcon
            , TextView statusText
            , TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.rootLayout = rootLayout;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.typeText = typeText;
    }

    public abstract void setItem(@Nullable HistoryCaseViewModel item);

    public abstract void setListener(@Nullable CaseClickListener listener);

    /**
     * DataBindingUtil returns the binding class registered for the row layout, so the cast result
     * is the concrete implementation.
     */
    @NonNull
    public static CaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a RecyclerView adapter can pass the parent for layout params
        // without adding the row.
        return DataBindingUtil.inflate(inflater, R.layout.scd_layout_case_history_list_item, root, attachToRoot);
    }
}
