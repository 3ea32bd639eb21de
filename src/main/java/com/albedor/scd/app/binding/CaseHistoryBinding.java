/*
 * Binds a case history card: a card view, a constraint layout holding an included widget layout,
 * and a loading progress bar. mapBindings builds a four-slot array from the includes table and
 * viewIdMap, and slot 2 holds the nested ButtonListBaseBinding for the included layout.
 * Invalidating, checking for pending work and executing bindings all pass down to that nested
 * binding. A change it reports marks this binding dirty.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class CaseHistoryBinding extends AbstractCaseHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Four slots: 0 the card, 1 the constraint layout that contains the include, 2 the
        // included binding and 3 the progress bar.
        includes = new ViewDataBinding.IncludedLayouts(4);
        // the widget layout is included into view 1 and bound at index 2
        includes.setIncludes(1, new String[] {"scd_layout_case_history_widget_available"}, new int[] {2}, new int[] {R.layout.scd_layout_case_history_widget_available});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scd_progressBar_caseHistoryWidgetFragment_loading, 3);
    }

    public CaseHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private CaseHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.albedor.scd.app.binding.ButtonListBaseBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the included binding as a contained child of this binding, before
        // invalidateAll reaches it.
        setContainedBinding(caseHistoryWidgetAvailable);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (caseHistoryWidgetAvailable.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 marks a full rebind here. Bit 0x1 is left for changes reported by the
                // included binding.
                dirtyFlags = 0x2L;
        }
        caseHistoryWidgetAvailable.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidget((com.albedor.scd.app.binding.ButtonListBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidget(com.albedor.scd.app.binding.ButtonListBaseBinding Widget, int fieldId) {
        // Only field id 0 from the included binding sets bit 0x1 and returns true so a rebind
        // follows; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings right after this binding's flags are
        // cleared, so both update in one pass.
        ViewDataBinding.executeBindingsOn(caseHistoryWidgetAvailable);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
