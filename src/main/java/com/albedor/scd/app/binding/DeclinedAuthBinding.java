/*
 * Binds an event center row for a declined authorization whose content is an included header
 * layout. setEventItem and setEventModel store values and set dirty bits; executeBindings hands
 * the item's base info model to the header binding and then runs the header's own bindings, so the
 * two layouts update in one pass. invalidateAll and hasPendingBindings cover the header too.
 * Tapping the row calls the event model with the item's event config.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthBaseInfoModel;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthItemModel;
import com.albedor.scd.app.presentation.eventcenter.model.EventDetailsConfigListener;
import com.albedor.scd.app.ui.listener.PositionClickListener;
import com.swisscard.prod.R;

public class DeclinedAuthBinding extends EventCenterItemBinding implements PositionClickListener.Callback {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One include in the root layout (index 0): the base info layout goes to slot 1 of the
        // two-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"scd_layout_declined_auth_base_info"},
            new int[] {1},
            new int[] {R.layout.scd_layout_declined_auth_base_info});
        sViewsWithIds = null;
    }
    // Dirty bits: 0x1 header, 0x2 event item, 0x4 event model, 0x8 initial bind
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public DeclinedAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DeclinedAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which onFieldChange handles as local field 0, the
        // header.
        super(bindingComponent, root, 1
            , (EventCenterItemBaseBinding) bindings[1]
            );
        // Registers the header as contained in this binding.
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback = new com.albedor.scd.app.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8l;
        }
        // Invalidating the header here makes its views rebind too, not just this row's listener.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the header still has work, even when this binding's own
        // bits are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 6 and 5 are taken; any other returns false and changes nothing.
        if (6 == variableId) {
            setEventItem((DeclinedAuthItemModel) variable);
        }
        else if (5 == variableId) {
            setEventModel((EventDetailsConfigListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which executeBindings never tests; the model is read only when the row is tapped.
     */
    public void setEventModel(@Nullable EventDetailsConfigListener EventModel) {
        this.eventDetailsConfigListener = EventModel;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setEventItem(@Nullable DeclinedAuthItemModel EventItem) {
        this.eventCenterItem = EventItem;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeclinedAuthItemModel eventItem = eventCenterItem;
        DeclinedAuthBaseInfoModel eventItemBaseInfoModel = null;

        // 0xa is event item (0x2) or initial bind (0x8); with no item, the header receives null.
        if (((dirtyFlags & 0xaL) != 0)) {

                if (eventItem != null) {
                    eventItemBaseInfoModel = eventItem.getBaseInfoModel();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.header.setEventItem(eventItemBaseInfoModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        // Runs after setEventItem so the header binds with the model just handed to it; it runs on
        // every pass, whatever bits were set.
        executeBindingsOn(header);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.albedor.scd.app.binding.EventCenterItemBaseBinding) object, fieldId);
            default:
                break;
        }
        return false;
    }
    /**
     * Field 0 of the header sets 0x1; no mask in executeBindings tests that bit, so it only marks
     * this binding pending. Other field ids return false.
     */
    private boolean onChangeHeader(EventCenterItemBaseBinding header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        DeclinedAuthItemModel eventItem = eventCenterItem;
        EventDetailsConfigListener eventModel = eventDetailsConfigListener;

        boolean eventModelJavaLangObjectNull = (eventModel) != (null);
        boolean eventItemJavaLangObjectNull = (eventItem) != (null);
        // Both the model and the item must be set; otherwise the tap is ignored.
        if (eventModelJavaLangObjectNull && eventItemJavaLangObjectNull) {
            eventModel.onEventDetailsConfig(eventItem.getEventConfig());
        }
    }
}
