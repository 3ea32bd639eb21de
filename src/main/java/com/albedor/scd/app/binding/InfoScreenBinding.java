/*
 * Binds an info section model to a screen with a title text and a list. setModel or setVariable
 * stores the model and sets dirty bit 1, invalidateAll sets bit 2, and either one schedules
 * executeBindings. That method snapshots and clears the flags under the lock, then pushes the
 * section's model wrappers into the list and its title into the text view; a null model clears
 * both views.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.InfoSection;

public class InfoScreenBinding extends InfoScreenBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so mapBindings fills the three slots only from the layout's binding tags; the
     * private constructor reads them as container, text view and list.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout containerLayout;
    private long mDirtyFlags;

    public InfoScreenBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under the lock means a bit set by setModel after this point is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InfoSection infoSection = this.infoSection;
        String title = null;
        ScdRecyclerView.ModelWrapper[] modelWrapperArr = null;
        // flag 0x1: model changed, flag 0x2: everything invalidated
        long j = dirtyFlags & 3;
        // Example: after setModel alone dirtyFlags is 1, and 1 & 3 = 1, so the views update; a
        // value of 4 would give 0 and skip them.
        if (j != 0) {
            // With a null model both locals stay null, so the list receives null wrappers and the
            // title is cleared.
            if (infoSection != null) {
                modelWrapperArr = infoSection.getModelWrappers();
                title = infoSection.getTitle();
            }
        }
        // The views are written only after both values have been read from the model.
        if (j != 0) {
            this.recyclerView.setModelWrappers(modelWrapperArr);
            TextViewBindingAdapter.setText(this.textView, title);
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
            // Assigns rather than ORs: a pending bit 1 from setModel is replaced by 2, which still
            // passes the & 3 test, so the model is still applied.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // 6 is the model's variable id, the same one setModel passes to notifyPropertyChanged; any
        // other id returns false and is ignored.
        if (6 != variableId) {
            z = false;
        } else {
            setModel((InfoSection) variable);
        }
        return z;
    }

    /**
     * Stores the section without the lock, then marks bit 1 and notifies observers of property 6
     * before scheduling the rebind; the views change only when executeBindings runs later.
     */
    public void setModel(InfoSection Model) {
        this.infoSection = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    private InfoScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ScdRecyclerView) bindings[2], (TextView) bindings[1]);
        // The constructor sets -1 and invalidateAll then replaces it with 2, so the first pass
        // applies whatever model is current.
        this.mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        // The root is kept in a private field here because the base constructor receives only the
        // list and text views.
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
