/*
 * Binds a notification-settings screen with a LinearLayout root, an app bar with toolbar, and two
 * titled fragment containers, one for receiving notifications and one for managing them. Each view
 * is found by id and handed to the superclass. The binding declares no variables and
 * executeBindings only clears its flag, so it serves purely to give typed access to those views.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class NotificationSettingsBinding extends FramedToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.receiveNotificationTitle, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.receiveNotificationFragmentContainer, 4);
        sViewsWithIds.put(com.swisscard.prod.R.id.manageNotificationTitle, 5);
        // The six views take slots 1 to 6 of a seven-slot array; slot 0 is the root.
        sViewsWithIds.put(com.swisscard.prod.R.id.manageNotificationFragmentContainer, 6);
    }
    private final LinearLayout mboundView0;
    // measured dirty bits
    private long dirtyFlags = -1;

    public NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the superclass order the manage container from slot 6 and its title from slot 5 come
        // before the receive container from slot 4 and its title from slot 3; keeping this pairing
        // straight matters because both containers are FrameLayouts and both titles are TextViews.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                );
        // The root is not passed to the superclass, so it is kept here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
