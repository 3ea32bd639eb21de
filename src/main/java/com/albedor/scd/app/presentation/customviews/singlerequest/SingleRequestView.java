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

/**
 * FrameLayout that inflates SingleRequestBinding3 into itself and exposes its views.
 */
public class SingleRequestView extends FrameLayout {
    private final SingleRequestBinding3 binding;
    private SingleRequestViewModel viewModel;

    public SingleRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as a child of this view.
        this.binding = SingleRequestBinding3.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * setViewModel must have run first; otherwise viewModel is null and this throws.
     */
    public void bind(final SingleRequestModel model) {
        this.viewModel.setModel(model);
    }

    public TextView getBottomInfo() {
        TextView view = this.binding.title;
        return view;
    }

    public ImageButton getCloseButton() {
        ImageButton view = this.binding.closeButton;
        return view;
    }

    public CardView getFirstWidgetHolder() {
        CardView view = this.binding.topCard;
        return view;
    }

    public ImageView getIcon() {
        ImageView view = this.binding.logo;
        return view;
    }

    public ProgressButton getMainButton() {
        ProgressButton view = this.binding.progressButton;
        return view;
    }

    public Button getSecondButton() {
        Button view = this.binding.submitButton;
        return view;
    }

    public CardView getSecondWidgetHolder() {
        CardView view = this.binding.bottomCard;
        return view;
    }

    public TextView getTitle() {
        TextView view = this.binding.subtitle;
        return view;
    }

    public TextView getTopDescription() {
        TextView view = this.binding.footnote;
        return view;
    }

    /**
     * Null until setViewModel is called.
     */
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
            this.binding.setVariable(7, value);
            this.binding.executePendingBindings();
        }
    }
}
