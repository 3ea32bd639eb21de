/*
 * Activity helpers that read an action model from the intent under a fixed key, run code with it
 * only when it is present, and bind an action view while adding the model's payload and secondary
 * action to its two card holders.
 */
package com.albedor.scd.app.presentation.customviews.singlerequest;

import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleRequestKt {
    public static final <M extends ScdSingleRequestActionModel<?>> M getActionModel(final BaseBindingActivity<?> $this$actionModel) {
        // The cast is unchecked, so an extra of another type fails only where the result is used
        // as M; a missing extra gives null.
        return (M) $this$actionModel.getIntent().getParcelableExtra("single_request_action_model_key");
    }

    public static final <M extends ScdSingleRequestActionModel<?>> void withActionModel(final BaseBindingActivity<?> $this$withActionModel, Function1<? super M, Unit> execute) {
        M model = getActionModel($this$withActionModel);
        if (model != null) {
            execute.invoke(model);
        }

    }

    /**
     * Pass initialise as true on the first bind to install the view model and listeners; later
     * binds only replace the model. The payload goes to the first holder and the secondary action
     * to the second, in that order.
     */
    public static final <A, T extends ScdSingleRequestActionModel<A>> void bindActionView(BaseBindingActivity<?> $this$bindActionView, ScdSingleRequestActionView view, T model, boolean initialise, Function1<? super A, Unit> executeAction) {
        if (initialise) {
            view.setActionModel(model, executeAction);
        } else {
            view.bind(model);
        }

        $this$bindActionView.addFragmentOrDefer(view.getFirstWidgetHolder(), model.getPayload());
        $this$bindActionView.addFragmentOrDefer(view.getSecondWidgetHolder(), model.getSecondaryAction());
    }
}
