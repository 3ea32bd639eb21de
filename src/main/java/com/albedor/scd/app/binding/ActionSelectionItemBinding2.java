/*
 * Binds one row of an action-selection list: it shows the model's action text and description in
 * two text views and reports the model's action type to a listener when the row's container is
 * clicked. The setters store the model or listener, set a dirty bit and request a rebind, and
 * executeBindings later applies only what those bits ask for. Bit 0x1 marks a model change, 0x2 a
 * listener change and 0x4 a full rebind. The listener is not pushed into any view; onItemClick
 * reads it, with the model, at the moment of the click.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.ui.listener.PositionClickListener;

public class ActionSelectionItemBinding2 extends ActionSelectionItemBinding implements PositionClickListener.Callback {

    /**
     * Made once in the constructor and attached to the container; clicks come back to onItemClick
     * on this binding.
     */
    private final View.OnClickListener callback15;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The arrow has no binding expression, so it is located by its id and stored in slot 3 of
        // the array that mapBindings fills; slots 0 to 2 hold the container and the two bound text
        // views.
        sViewsWithIds.put(com.swisscard.prod.R.id.actionArrow, 3);
    }
    // measured dirty bits
    private long dirtyFlags = -1;

    public ActionSelectionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 4 must exceed the highest slot used, which is index 3 for the arrow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionSelectionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order: 3 is the arrow image, 2 and 1 the two
        // text views, and 0 the root container.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the listener already exists when the first
        // executeBindings attaches it under bit 0x4.
        this.callback15 = new PositionClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout has no included
            // bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 makes executeBindings refresh both texts, through mask 0x5, and reattach
                // the click listener; the setters add bit 0x1 or 0x2 on top of it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 routes to setModel and id 5 to setActionListener, the same ids each setter passes
        // to notifyPropertyChanged; any other id returns false and changes nothing.
        if (6 == variableId) {
            setModel((com.albedor.scd.app.presentation.selfservices.actionselection.list.ActionSelectionListItemModel) variable);
        }
        else if (5 == variableId) {
            setActionListener((com.albedor.scd.app.presentation.selfservices.actionselection.ActionSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionListener(com.albedor.scd.app.presentation.selfservices.actionselection.ActionSelectionListener ActionListener) {
        // The listener lands in the viewModel field and is read only in onItemClick, so bit 0x2
        // triggers a rebind but no view update in executeBindings.
        this.viewModel = ActionListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setModel(com.albedor.scd.app.presentation.selfservices.actionselection.list.ActionSelectionListItemModel Model) {
        // Stored in itemModel; bit 0x1 is enough to refresh both texts, because mask 0x5 includes
        // it.
        this.itemModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets its bit on the cleared value and gets its own rebind instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemModelActionText = null;
        java.lang.String itemModelActionDescription = null;
        com.albedor.scd.app.presentation.selfservices.actionselection.list.ActionSelectionListItemModel itemModel = this.itemModel;

        // Example: calling setModel after the first bind leaves the flags at 0x1; 0x1 & 0x5 is
        // nonzero, so both texts are refreshed, while 0x1 & 0x4 is zero, so the click listener is
        // not attached again.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model both strings stay null and the two text views receive null,
                // which clears their text.
                if (itemModel != null) {
                    // read itemModel.actionText
                    itemModelActionText = itemModel.getActionText();
                    // read itemModel.actionDescription
                    itemModelActionDescription = itemModel.getActionDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemModelActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemModelActionDescription);
        }
        // Only a full rebind attaches the listener, since callback15 is final and never needs to
        // be replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(this.callback15);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View Noname) {
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;
        // actionListener != null
        boolean actionListenerJavaLangObjectNull = false;
        // itemModel
        com.albedor.scd.app.presentation.selfservices.actionselection.list.ActionSelectionListItemModel itemModel = this.itemModel;
        // itemModel.actionType
        com.albedor.scd.app.presentation.selfservices.actionselection.ActionType itemModelActionType = null;
        // actionListener
        com.albedor.scd.app.presentation.selfservices.actionselection.ActionSelectionListener actionListener = this.viewModel;


        // The position argument is ignored. The action type is read at click time, so the current
        // model and listener are used, and a click before both are set does nothing.
        itemModelJavaLangObjectNull = (itemModel) != (null);
        actionListenerJavaLangObjectNull = (actionListener) != (null);
        if (actionListenerJavaLangObjectNull) {
            if (itemModelJavaLangObjectNull) {



                // read itemModel.actionType
                itemModelActionType = itemModel.getActionType();
                actionListener.onActionSelected(itemModelActionType);
            }
        }
    }

}
