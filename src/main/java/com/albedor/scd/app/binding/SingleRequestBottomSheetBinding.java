package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.core.util.ViewBindings;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.customviews.singlerequest.SingleRequestViewModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.SingleRequestModel;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.swisscard.prod.R;

/**
 * Binds the single request sheet: the top card with logo, close button, title and subtitle, the
 * scrollable body, and the bottom card with the footnote and the buttons. Variable 7 is the view
 * model: its model gives the logo, title, description and the texts of the two buttons.
 */
public class SingleRequestBottomSheetBinding extends SingleRequestBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topCard, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.bottomCard, 7);
        sViewsWithIds.put(R.id.bottomElevation, 8);
        sViewsWithIds.put(R.id.footnote, 9);
        sViewsWithIds.put(R.id.submitButton, 10);
        sViewsWithIds.put(R.id.progressButton, 11);
    }

    public SingleRequestBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SingleRequestBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (BottomElevationView) bindings[8]
            , (ImageButton) bindings[3]
            , (ScrollView) bindings[6]
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (ProgressButton) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[10]
            , (CardView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 7) {
            setViewModel((SingleRequestViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SingleRequestViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model: a new model redraws the sheet.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The model's total count is the logo, its offset the title (left as the screen set it while the
     * model has more, as a shown PIN), its page size the description, its page index the submit
     * button's text and its max count the progress button's text; a null value hides its view.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        SingleRequestViewModel viewModel = mViewModel;
        SingleRequestModel model = viewModel != null ? viewModel.getModel() : null;
        if ((flags & 0x1L) != 0 && model != null) {
            ViewBindings.setIconResource(this.logo, model.getTotalCount());
            ViewBindings.setTextResUnlessHidden(this.subtitle, model.getOffset(), model.isMore());
            ViewBindings.setTextRes(this.footnote, model.getPageSize());
            ViewBindings.setButtonTextRes(this.submitButton, model.getPageIndex());
            ViewBindings.setProgressButtonTextRes(this.progressButton, model.getMaxCount());
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
