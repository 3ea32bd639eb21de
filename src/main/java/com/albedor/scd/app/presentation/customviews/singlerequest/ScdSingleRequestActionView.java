/*
 * Extends the single-request view to work with a ScdSingleRequestActionModel. The close button and
 * the two cards are shown only when the model carries an extra, a payload or a secondary action,
 * and button clicks pass the matching action to a callback supplied by the caller. setActionModel
 * installs the view model, wires the listeners and sets visibility; after that, bind swaps in a
 * new model and updates visibility again. Each listener reads the model when the click happens, so
 * a later bind changes which action runs without rewiring.
 */
package com.albedor.scd.app.presentation.customviews.singlerequest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.core.util.view.SpannableTextKt;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.SingleRequestModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScdSingleRequestActionView extends SingleRequestView {
    /**
     * Handles the submit button by running the action of the model's primary button data; nothing
     * runs if the model, the button data or its action is null.
     */
    private static final void onSecondButtonClick(final ScdSingleRequestActionView this$0, final Function1 executeAction, final View view) {
        ScdSingleRequestActionModel model = this$0.getModel();
        if (model != null) {
            ButtonModel buttonModel = model.getPrimaryData();
            if (buttonModel != null) {
                Object action = buttonModel.getAction();
                if (action != null) {
                    executeAction.invoke(action);
                }
            }
        }

    }

    /**
     * Handles the progress button by running the action of the model's secondary button data, with
     * the same null checks.
     */
    private static final void onMainButtonClick(final ScdSingleRequestActionView this$0, final Function1 executeAction, final View view) {
        ScdSingleRequestActionModel model = this$0.getModel();
        if (model != null) {
            ButtonModel buttonModel = model.getSecondaryData();
            if (buttonModel != null) {
                Object action = buttonModel.getAction();
                if (action != null) {
                    executeAction.invoke(action);
                }
            }
        }

    }

    /**
     * Handles the close button by passing the model's extra to the callback; the close button is
     * visible only when that extra is non-null.
     */
    private static final void onCloseButtonClick(final ScdSingleRequestActionView this$0, final Function1 executeAction, final View view) {
        ScdSingleRequestActionModel model = this$0.getModel();
        if (model != null) {
            Object action = model.getExtra();
            if (action != null) {
                executeAction.invoke(action);
            }
        }

    }

    /**
     * Returns null when the view model holds some other kind of SingleRequestModel, which callers
     * treat as nothing to set up.
     */
    private final <A> ScdSingleRequestActionModel<A> getModel() {
        SingleRequestModel model = this.getViewModel().getModel();
        ScdSingleRequestActionModel<A> actionModel;
        if (model instanceof ScdSingleRequestActionModel) {
            actionModel = (ScdSingleRequestActionModel<A>) model;
        } else {
            actionModel = null;
        }

        return actionModel;
    }

    private final <A> void setClickListeners(final Function1<? super A, Unit> executeAction) {
        ScdSingleRequestActionView view = this;
        this.getViews().submitButton.setOnClickListener(clicked -> onSecondButtonClick(view, executeAction, clicked));
        this.getViews().progressButton.setOnClickListener(clicked -> onMainButtonClick(view, executeAction, clicked));
        this.getViews().closeButton.setOnClickListener(clicked -> onCloseButtonClick(view, executeAction, clicked));
    }

    /**
     * Visibility follows the model alone: each view is shown exactly when its value is non-null.
     */
    private final void setUpUi(ScdSingleRequestActionModel<?> model) {
        ImageButton closeButton = this.getViews().closeButton;
        SpannableTextKt.setVisible(closeButton, model.getExtra() != null);
        CardView firstWidgetHolder = this.getViews().topCard;
        SpannableTextKt.setVisible(firstWidgetHolder, model.getPayload() != null);
        CardView secondWidgetHolder = this.getViews().bottomCard;
        SpannableTextKt.setVisible(secondWidgetHolder, model.getSecondaryAction() != null);
    }

    @Override
    public void bind(SingleRequestModel model) {
        super.bind(model);
        ScdSingleRequestActionModel actionModel = this.getModel();
        if (actionModel != null) {
            this.setUpUi(actionModel);
        }

    }

    public final <A> void setActionModel(ScdSingleRequestActionModel<A> model, final Function1<? super A, Unit> executeAction) {
        // setViewModel accepts only the first view model, so a second call here keeps the old one
        // and only rewires the listeners and visibility.
        this.setViewModel(new SingleRequestViewModel(model));
        this.setClickListeners(executeAction);
        ScdSingleRequestActionModel actionModel = this.getModel();
        if (actionModel != null) {
            this.setUpUi(actionModel);
        }

    }

    public ScdSingleRequestActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
