/*
 * Shows a confirmation screen built from a ScdConfirmationModel and turns its actions into
 * finishing the activity, in one case first recording a success with the rating manager and
 * returning RESULT_OK. onCreate registers a callback with withActionModel. When the callback runs,
 * it stores the model's primary action, applies the enabled flag to back handling, gives the model
 * and an executeAction reference to the action view, and adds the model's payload to the first
 * widget holder. The stored action is then replayed whenever back is pressed.
 */
package com.albedor.scd.app.presentation.selfservices.confirmationscreens;

import android.os.Bundle;

import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.binding.SingleRequestActionBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.customviews.singlerequest.SingleRequestKt;
import com.albedor.scd.app.presentation.selfservices.confirmationscreens.model.ConfirmationAction;
import com.albedor.scd.app.presentation.selfservices.confirmationscreens.model.ScdConfirmationModel;
import com.albedor.scd.app.services.apprating.RatingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScdConfirmationActivity extends BaseBindingActivity<SingleRequestActionBinding> {
    /**
     * Primary action of the loaded model. It stays null until the model callback runs, and while
     * it is null a back press only does the default handling.
     */
    private ConfirmationAction pendingAction;
    private final RatingManager appRatingManager = ServiceLocator.getRatingPrompt();

    /**
     * These static accessors let ExecuteActionFunction and the local callback in onCreate reach
     * this activity's private members.
     */
    public static final void access$executeAction(ScdConfirmationActivity activity, ConfirmationAction action) {
        activity.executeAction(action);
    }

    public static final SingleRequestActionBinding access$getViewBinding(ScdConfirmationActivity activity) {
        return activity.getBinding();
    }

    public static final void access$setPendingAction(ScdConfirmationActivity activity, ConfirmationAction action) {
        activity.pendingAction = action;
    }

    private final void executeAction(ConfirmationAction action) {
        switch (action) {
            case FINISH:
                finish();
                break;
            // Counts the success with the rating manager, then reports RESULT_OK to the caller
            // before finishing; FINISH leaves the result untouched.
            case MARK_SUCCESS_AND_FINISH:
                appRatingManager.recordSuccess();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ConfirmationAction action = pendingAction;
        if (action != null) {
            executeAction(action);
        }
        // The default back handling runs afterwards whether or not a pending action was executed.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the confirmation model once it is available.
        final class OnModelLoaded extends Lambda implements Function1 {
            /**
             * Runs once the model is supplied; the order matters because pendingAction must be set
             * before a back press can replay it.
             */
            public final void invoke(ScdConfirmationModel model) {
                ScdConfirmationActivity.access$setPendingAction(ScdConfirmationActivity.this, model.getPrimaryPayload());
                ScdConfirmationActivity.this.setBackPressEnabled(model.isEnabled());
                ScdConfirmationActivity.access$getViewBinding(ScdConfirmationActivity.this).actionView
                        .setActionModel(model, new ExecuteActionFunction(ScdConfirmationActivity.this));
                ScdConfirmationActivity activity = ScdConfirmationActivity.this;
                // The model's payload factory goes to the first widget holder;
                // AddressChangeCancelSuccess passes a null payload here.
                activity.addFragmentOrDefer(ScdConfirmationActivity.access$getViewBinding(activity).actionView.getFirstWidgetHolder(),
                        model.getPayload());
            }

            @Override
            public Object invoke(Object o) {
                invoke((ScdConfirmationModel) o);
                return Unit.INSTANCE;
            }

            OnModelLoaded() {
                super(1);
            }
        }
        // Nothing is bound until withActionModel calls this callback, so the screen depends on it
        // supplying a model.
        SingleRequestKt.withActionModel(this, new OnModelLoaded());
    }

    @Override
    protected int getLayoutId() {
        return com.swisscard.prod.R.layout.scd_activity_simple_single_request;
    }
}
