/*
 * Binds the loyalty widget and drives the three nested item bindings along with its own.
 * invalidateAll, hasPendingBindings and executeBindings each run the base step first and then
 * repeat it for each item in the order one, two, three. The widget's own step only sets or clears
 * a single flag, so the items do all the visible binding work.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.syncstate.SyncStateView;

import com.swisscard.prod.R;

/**
 * Binds the loyalty widget. The root (slot 0) includes the label-value item layout three times,
 * bound in slots 7 to 9. The widget has no variables of its own; it only passes invalidation and
 * pending bindings on to the three items.
 */
public class LoyaltyPayWidgetBindingImpl extends LoyaltyPayWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all. setIncludes(0, ...) says the three includes sit inside the root in
        // slot 0, and their bindings go in slots 7, 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"scd_layout_loyaltypay_widget_item", "scd_layout_loyaltypay_widget_item", "scd_layout_loyaltypay_widget_item"},
            new int[] {7, 8, 9},
            new int[] {R.layout.scd_layout_loyaltypay_widget_item, R.layout.scd_layout_loyaltypay_widget_item, R.layout.scd_layout_loyaltypay_widget_item});
        // The remaining views are found by id in slots 1 to 6, 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 1);
        sViewsWithIds.put(R.id.infoTitleText, 2);
        sViewsWithIds.put(R.id.infoSubtitleText, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.actionButton, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.syncStateView, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    public LoyaltyPayWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 matches the slot count given to IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoyaltyPayWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes itemOne, slot 9 itemThree and slot 8 itemTwo, matching the base order
        // one, three, two.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (CardBinding) bindings[7]
            , (CardBinding) bindings[9]
            , (CardBinding) bindings[8]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[4]
            , (SyncStateView) bindings[10]
            , (View) bindings[11]
            );
        // Registers each item as contained in this binding, so its rebind requests are scheduled
        // through this one.
        setContainedBinding(this.itemOne);
        setContainedBinding(this.itemTwo);
        setContainedBinding(this.itemThree);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // By now the super constructor has assigned the items, so the override below can
        // invalidate them safely.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The base sets its own flag and requests a rebind; each item is then marked dirty too.
        super.invalidateAll();
        itemOne.invalidateAll();
        itemTwo.invalidateAll();
        itemThree.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stops at the first binding with pending work: the widget, then items one, two and three.
        return super.hasPendingBindings()
                || itemOne.hasPendingBindings() || itemTwo.hasPendingBindings() || itemThree.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The base only clears the widget flag; each item then binds its own views.
        super.executeBindings();
        executeBindingsOn(itemOne);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemThree);
    }
}
