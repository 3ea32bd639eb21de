/*
 * Binds one menu row: left and right icons, a title, a subtitle, an enabled state that greys all
 * four views, and a click that forwards the item's user action to a handler. The item exposes an
 * observable badge count and an observable enabled flag; executeBindings registers both as
 * observed fields 0 and 1, so their changes come back through onFieldChange and set bits 0x1 or
 * 0x2. Each update block is gated by a mask, so a change to one observable touches only the views
 * that depend on it.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.albedor.scd.app.dashboard.items.UserTabAction;
import com.albedor.scd.app.dashboard.items.UserTabActionListener;
import com.albedor.scd.app.dashboard.items.UserTabClickableItemModel;
import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.customviews.MenuIconView;
import com.albedor.scd.app.presentation.customviews.MenuTextView;
import com.albedor.scd.app.ui.listener.PositionClickListener;
import com.swisscard.prod.R;

public class MenuItemBinding2 extends MenuItemBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is mapped by id, to slot 5; the other views arrive in slots 0 to 4.
        sViewsWithIds.put(R.id.guideline, 5);
    }
    // Dirty bits: 0x1 badge count, 0x2 enabled state, 0x4 item, 0x8 dashboard handler, 0x10 initial bind
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public MenuItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MenuItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register: the badge count and
        // the enabled flag.
        super(bindingComponent, root, 2
            , (MenuIconView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (MenuIconView) bindings[1]
            , (MenuTextView) bindings[3]
            , (MenuTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback = new com.albedor.scd.app.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits in every mask used below, so one initial bind updates all views and
                // attaches the click listener.
                mDirtyFlags = 0x10l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((UserTabClickableItemModel) variable);
        }
        else if (5 == variableId) {
            setDashboardHandler((UserTabActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDashboardHandler(@Nullable UserTabActionListener DashboardHandler) {
        // Stored in menuModel. It is read only when a tap happens, so no mask in executeBindings
        // tests 0x8.
        this.menuModel = DashboardHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which is in every view mask, so a new item refreshes texts, icons, badge, enabled
     * state and clickability.
     */
    public void setItem(@Nullable UserTabClickableItemModel Item) {
        this.menuItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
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
        UserTabClickableItemModel item = menuItem;
        // Starts false because the enabled block below may be skipped; it is only applied when
        // that same block ran.
        boolean disabled = false;
        String subtitle;
        int icon;
        int badgeCount;
        String title;
        boolean clickable;

        // 0x17 is badge, enabled, item or initial bind; only a handler change (0x8) skips all of
        // this.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                UserTabAction action;
                if (item != null) {
                    subtitle = item.getSubtitle();
                    title = item.getTitle();
                    action = item.getUserAction();
                    icon = item.getStartIconResource();
                } else {
                    icon = 0;
                    subtitle = null;
                    title = null;
                    action = null;
                }
                // The row is clickable only when the item has a user action; a null item gives no
                // action.
                clickable = action != null;
            } else {
                clickable = false;
                icon = 0;
                subtitle = null;
                title = null;
            }
            // 0x15 is badge count, item or initial bind.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableInt itemBadgeCount;
                if (item != null) {
                    itemBadgeCount = item.getEndIconResource();
                } else {
                    itemBadgeCount = null;
                }
                // Re-registers slot 0 on the current item's observable, dropping the old one when
                // the item changed; with null the slot stops observing.
                updateRegistration(0, itemBadgeCount);
                if (itemBadgeCount != null) {
                    badgeCount = itemBadgeCount.get();
                } else {
                    badgeCount = 0;
                }
            } else {
                badgeCount = 0;
            }
            // 0x16 is enabled, item or initial bind; the observable is re-registered in slot 1 as
            // for the badge.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean itemEnabled;
                if (item != null) {
                    itemEnabled = item.getEnabled();
                } else {
                    itemEnabled = null;
                }
                updateRegistration(1, itemEnabled);
                if (itemEnabled != null) {
                    disabled = itemEnabled.get();
                }
                // Inverts the flag: enabled true gives disabled false; a null observable leaves
                // false, which flips to true, so a row without an enabled flag is shown disabled.
                disabled ^= true;
            }
        } else {
            badgeCount = 0;
            clickable = false;
            icon = 0;
            subtitle = null;
            title = null;
        }
        // Example: the enabled observable turns false, onChangeItemItemEnabled sets 0x2 only, so
        // this block sets all four views disabled while badge, icons and texts stay untouched.
        if ((dirtyFlags & 0x16L) != 0) {
            this.leftIcon.setDisabled(disabled);
            this.rightIcon.setDisabled(disabled);
            this.titleText.setDisabled(disabled);
            this.subtitleText.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The value from getEndIconResource goes to the left icon; 0 comes in when there is no
            // item or badge observable.
            ViewBindings.setIconResourceOrHide(this.leftIcon, badgeCount);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.setIconResourceOrHide(this.rightIcon, icon);
            ViewBindings.setTextOrHide(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.rootLayout.setFocusable(clickable);
            // Attaches mCallback and sets clickability from clickable, so clickability and focus
            // both follow whether the item has an action.
            ViewBindingAdapter.setOnClick(this.rootLayout, mCallback, clickable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemItemBadgeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemItemEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                break;
        }
        return false;
    }
    /**
     * Field id 0 covers the whole observable value; other ids return false and leave the bits
     * alone.
     */
    private boolean onChangeItemItemBadgeCount(androidx.databinding.ObservableInt ItemItemBadgeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemEnabled(androidx.databinding.ObservableBoolean ItemItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        UserTabClickableItemModel item = menuItem;
        UserTabActionListener menuModel = this.menuModel;

        boolean dashboardHandlerItemJavaLangObjectNull = (menuModel) != (null);
        boolean dashboardHandlerItemActionJavaLangObjectNull = (item) != (null);
        // Both handler and item must be set; otherwise the tap does nothing.
        if (dashboardHandlerItemJavaLangObjectNull && dashboardHandlerItemActionJavaLangObjectNull) {
            menuModel.onAction(item.getUserAction());
        }
    }
}
