/*
 * Binds a header row of an icon and a title to a SectionHeaderModel. setEventItem stores the model
 * in the superclass field, sets dirty bit 1 and requests a rebind. executeBindings then reads the
 * model's image and title resource ids and applies them. Bit 2 marks a full invalidation. No id
 * map is supplied, so all three views are located by their layout binding tags.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.widget.model.SectionHeaderModel;
import com.albedor.scd.app.core.util.ViewBindings;

public class EventCenterItemBinding3 extends EventCenterSectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EventCenterItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EventCenterItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        // The tags are cleared after the superclass stores the views, because mapBindings located
        // the views by those tags.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: after construction the flags are 2, which the 3-mask in
            // executeBindings still accepts.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled; any other id returns false and leaves the model unchanged.
        if (6 == variableId) {
            setEventItem((SectionHeaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventItem(@Nullable SectionHeaderModel EventItem) {
        this.model = EventItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SectionHeaderModel eventItem = this.model;
        // Either bit triggers an update. Example: setEventItem after construction gives flags 1, 1
        // & 3 is 1, and the icon and title are rebound.
        long _dirtyFlags = dirtyFlags & 3L;
        int Icon = 0;
        int Title = 0;

        // A null item leaves both resource ids at 0: the icon is hidden and the title keeps its text.
        if ((_dirtyFlags != 0L) && (eventItem != null)) {
            Icon = eventItem.getImage();
            Title = eventItem.getTitle();
        }
        if (_dirtyFlags != 0) {
            ViewBindings.setIconResourceOrHide(this.icon, Icon);
            // Skipped at 0 because TextView.setText(int) with resource id 0 throws
            // Resources.NotFoundException.
            if (Title != 0) {
                this.title.setText(Title);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
