/*
 * Binds a widget layout made of a show-more button, an empty-state text, a divider and a list to
 * the view fields of its base binding. mapBindings fills a five-slot array, and the private
 * constructor casts each slot into the base constructor. The dirty-flag methods only schedule and
 * clear a single rebind, because the layout has no variables or observable fields.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.core.app.presentation.widget.DividerView;
import com.swisscard.prod.R;

public class CaseHistoryWidgetBinding extends ButtonListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 holds the root, which is passed on as
     * containerLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.scd_button_latestCaseHistoryWidgetLayout_showMore, 1);
        sViewsWithIds.put(R.id.scd_textView_latestCaseHistoryWidgetLayout_emptyState, 2);
        sViewsWithIds.put(R.id.scd_dividerView_latestCaseHistoryWidgetLayout_divider, 3);
        sViewsWithIds.put(R.id.scd_recyclerView_latestCaseHistoryWidgetLayout_caseHistoryList, 4);
    }

    public CaseHistoryWidgetBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        return true;
    }

    private CaseHistoryWidgetBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base takes button, container, divider, list and empty text in that order, so slots
        // 1, 0, 3, 4 and 2 are passed in that sequence; renumbering the ids above requires
        // matching changes here.
        super(component, root, 0, (Button) bindings[1], (ConstraintLayout) bindings[0], (DividerView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[2]);
        // -1 sets every bit before invalidateAll narrows it to 1; hasPendingBindings reports true
        // either way until executeBindings runs.
        this.mDirtyFlags = -1;
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
