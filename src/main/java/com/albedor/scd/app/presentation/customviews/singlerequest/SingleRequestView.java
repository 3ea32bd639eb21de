/*
 * Inflates the single-request layout into itself and exposes its inner views through named
 * getters. The getter names do not always match the binding fields; for example, getTitle returns
 * the subtitle view and getBottomInfo returns the title view. It holds one view model that is
 * bound into the layout, and bind then changes that view model's content.
 */
package com.albedor.scd.app.presentation.customviews.singlerequest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.albedor.scd.app.binding.SingleRequestBinding3;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.SingleRequestModel;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public class SingleRequestView extends FrameLayout {
    private final SingleRequestBinding3 binding;
    private SingleRequestViewModel viewModel;

    public SingleRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout directly to this frame, so no separate addView
        // is needed.
        this.binding = SingleRequestBinding3.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Requires setViewModel to have run, since the model is written into the existing view model
     * rather than into a new one.
     */
    public void bind(final SingleRequestModel model) {
        this.viewModel.setModel(model);
    }

    public TextView getBottomInfo() {
        return this.binding.title;
    }

    public ImageButton getCloseButton() {
        return this.binding.closeButton;
    }

    public CardView getFirstWidgetHolder() {
        return this.binding.topCard;
    }

    public ImageView getIcon() {
        return this.binding.logo;
    }

    public ProgressButton getMainButton() {
        return this.binding.progressButton;
    }

    public Button getSecondButton() {
        return this.binding.submitButton;
    }

    public CardView getSecondWidgetHolder() {
        return this.binding.bottomCard;
    }

    public TextView getTitle() {
        return this.binding.subtitle;
    }

    public TextView getTopDescription() {
        return this.binding.footnote;
    }

    protected SingleRequestViewModel getViewModel() {
        return this.viewModel;
    }

    protected SingleRequestBinding3 getViews() {
        return this.binding;
    }

    // The view model can only be set once.
    public void setViewModel(SingleRequestViewModel value) {
        if (this.viewModel == null) {
            this.viewModel = value;
            // executePendingBindings applies the new variable at once rather than waiting for the
            // next frame, so the views show the model before this method returns. A second view
            // model passed later is dropped without notice.
            this.binding.setVariable(7, value);
            this.binding.executePendingBindings();
        }
    }
}
