/*
 * Binds a declined-authorization event item to its row layout. The item's base-info model goes to
 * an included base-info binding (header), and the card widget model's description and name go to
 * the title and subtitle text views. Setting the item or invalidating marks bits in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits, reads the model
 * only when the item or full-invalidate bits are set, and always finishes by running the header's
 * own pending bindings.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthBaseInfoModel;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthCardWidgetModel;
import com.albedor.scd.app.presentation.selfservices.ScdCardWidgetModel;
import com.swisscard.prod.R;

public class DeclinedAuthBinding2 extends AbstractEventItemBinding {
    /**
     * Declares one include at root slot 0: the base-info layout, placed at slot 3 of the 5-slot
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views with an id but no binding expression; only the card icon, stored at slot 4.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 header changed, 0x2 eventItem set, 0x4 full invalidate. Starting at -1 sets every
     * bit, so the binding reports pending work even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[]{"scd_layout_declined_auth_base_info"},
                new int[]{3},
                new int[]{R.layout.scd_layout_declined_auth_base_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardIcon, 4);
    }

    public DeclinedAuthBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 5-slot array by tag, include and id, which
        // the private constructor then casts into the base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeBaseInfo(EventCenterItemBaseBinding BaseInfo, int fieldId) {
        // Only field id 0 marks the header dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own flags, so its pending work also counts as pending
        // here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone is enough, because executeBindings tests the mask
            // 0x6, which covers it.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the include too, so both layers rebind on the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the header binding, the single observed field declared by the 1
                // passed to super.
                return onChangeBaseInfo((EventCenterItemBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false without storing anything.
        if (6 == variableId) {
            setEventItem((DeclinedAuthCardWidgetModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventItem(DeclinedAuthCardWidgetModel EventItem) {
        this.eventItem = EventItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with the same id 6 that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventItemCardWidgetModelName = null;
        java.lang.String eventItemCardWidgetModelDescription = null;
        DeclinedAuthCardWidgetModel eventItemCardWidgetModel = eventItem;
        DeclinedAuthBaseInfoModel eventItemCardWidgetModelBaseInfoModel = null;
        ScdCardWidgetModel eventItemCardWidgetModelCardWidgetModel = null;

        // Mask 0x6 matches the item-set (0x2) and invalidate (0x4) bits, so a header-only change
        // skips model reads: for flags 0x1, 0x1 & 0x6 is 0 and nothing below runs.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null item leaves both sub-models null, which then pushes null into the header
                // and into both text views below.
                if (eventItemCardWidgetModel != null) {
                    // read eventItem.baseInfoModel
                    eventItemCardWidgetModelBaseInfoModel = eventItemCardWidgetModel.getBaseInfoModel();
                    // read eventItem.cardWidgetModel
                    eventItemCardWidgetModelCardWidgetModel = eventItemCardWidgetModel.getCardWidgetModel();
                }


                if (eventItemCardWidgetModelCardWidgetModel != null) {
                    // read eventItem.cardWidgetModel.description
                    eventItemCardWidgetModelDescription = eventItemCardWidgetModelCardWidgetModel.getDescription();
                    // read eventItem.cardWidgetModel.name
                    eventItemCardWidgetModelName = eventItemCardWidgetModelCardWidgetModel.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                this.header.setEventItem(eventItemCardWidgetModelBaseInfoModel);
                // The title shows the card widget's description and the subtitle shows its name.
                TextViewBindingAdapter.setText(this.titleText, eventItemCardWidgetModelDescription);
                TextViewBindingAdapter.setText(this.subtitleText, eventItemCardWidgetModelName);
        }
        // Runs unconditionally, so changes inside the header are applied even when only bit 0x1
        // was set.
        ViewDataBinding.executeBindingsOn(header);
    }

    private DeclinedAuthBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed local fields (the header) and hands the mapped slots
        // to the base class in its parameter order: 3, 2, 4, 1, 0.
        super(bindingComponent, root, 1
                , (EventCenterItemBaseBinding) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Ties the header to this binding as its container before invalidateAll below calls into
        // it.
        this.setContainedBinding(header);
        // Clears the binding tags the layout left on these views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty and requests the first pass, so a new row binds once even before
        // an item is set.
        invalidateAll();
    }
}
