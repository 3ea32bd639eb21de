/*
 * Binds a loyalty-pay offer screen whose root ConstraintLayout holds a toolbar, scroll view, logo,
 * title, description, two buttons, a progress overlay and an included offer-item layout. The
 * included layout gets its own PaymentCardBaseBinding, and this class tracks it as its only
 * observed field. Invalidation, pending checks and rebinds are all forwarded to that binding.
 * dirtyFlags records a change in the included item separately from a full rebind.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class LoyaltyPayOfferBindingImpl extends ProgressOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root, the include container in slot 1, the included binding in slot 2,
        // and nine id views in slots 3 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares that the view in slot 1 contains the named layout. Its binding is stored in
        // slot 2, which the constructor casts to PaymentCardBaseBinding.
        sIncludes.setIncludes(
            1, new String[] {"scd_layout_loyaltypay_offer_item"},
            new int[] {2}, new int[] {R.layout.scd_layout_loyaltypay_offer_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.logoImage, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.descriptionText, 7);
        sViewsWithIds.put(R.id.buttonsLayout, 8);
        sViewsWithIds.put(R.id.secondaryButton, 9);
        sViewsWithIds.put(R.id.primaryButton, 10);
        sViewsWithIds.put(R.id.progressOverlay, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    @NonNull
    private final ConstraintLayout offerItemRoot;

    public LoyaltyPayOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoyaltyPayOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field id 0 for the included binding; onFieldChange
        // relies on that id. Slot 2 is the fourth superclass argument.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.albedor.scd.app.binding.PaymentCardBaseBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.albedor.tpmw.branding.widget.ProgressOverlayView) bindings[11]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Slot 1 is the container around the included layout. Its tag is cleared like the root's.
        this.offerItemRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.offerItemRoot.setTag(null);
        // Registers the included binding as contained, so its changes can reach onFieldChange of
        // this binding. This must happen before invalidateAll, which calls into cardSummary.
        setContainedBinding(cardSummary);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 and drops 0x1, then passes the call on to cardSummary before calling requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind of this screen also refreshes
        // the offer item.
        cardSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after the own flags. Pending work in the included binding
        // counts even when this binding's flags are zero.
        if (cardSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled. Any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onOfferItemChanged((com.albedor.scd.app.binding.PaymentCardBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which lets ViewDataBinding schedule a rebind.
     * For example, flags of 0x2 become 0x3, and other field ids leave the flags unchanged.
     */
    private boolean onOfferItemChanged(com.albedor.scd.app.binding.PaymentCardBaseBinding OfferItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are cleared together, since no view here depends on either one beyond
            // triggering the included binding below.
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings immediately as part of this rebind, instead
        // of waiting for its own scheduled pass.
        ViewDataBinding.executeBindingsOn(cardSummary);
    }
    // dirty flag: 0x1 included offer item changed, 0x2 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
