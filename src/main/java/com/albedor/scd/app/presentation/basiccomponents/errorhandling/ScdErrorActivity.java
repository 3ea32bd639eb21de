/*
 * Full-screen error page built from a ScdSingleRequestActionModel and an ErrorState that callers
 * put in the intent through IntentFactory. onCreate reads the model and binds it to the
 * single-request action view with a callback that routes button actions to handleAction. It also
 * keeps the model's primary payload so that the back button triggers that same action. RETRY and
 * FINISH close the screen with the action's code as the result, RESTART_APP restarts the app and
 * CALL_SUPPORT dials customer service. A NO_CONNECTIVITY state also shows a top message.
 */
package com.albedor.scd.app.presentation.basiccomponents.errorhandling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.scd.app.binding.SingleRequestActionBinding;
import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.core.util.view.CustomerServiceUtils;
import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;
import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ScdErrorActivity extends BaseBindingActivity<SingleRequestActionBinding> {
    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * Action run on back press. It stays null when no model was supplied, and then back behaves
     * normally.
     */
    private ErrorAction pendingAction;

    private ScdSingleRequestActionModel<ErrorAction> getModel() {
        // Uses the same key as IntentFactory.createIntent and yields null if the extra is absent.
        return (ScdSingleRequestActionModel<ErrorAction>) getIntent().getParcelableExtra("single_request_model_key");
    }

    private void showConnectivityDialog(ErrorState errorState) {
        if (errorState == ErrorState.NO_CONNECTIVITY) {
            TopMessage.forActivity(this)
                .showInfoWithResourceIds(R.string.general_error_noConnectivityTitle,
                    R.string.general_error_noConnectivityMessage);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_simple_single_request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScdSingleRequestActionModel<ErrorAction> model = this.getModel();
        if (model != null) {
            // The primary payload doubles as the back action, so back and the primary button do
            // the same thing.
            pendingAction = (ErrorAction) model.getPrimaryPayload();
            // A model that is not enabled turns back navigation off.
            setBackPressEnabled(model.isEnabled());
            ScdSingleRequestActionView actionView = ((SingleRequestActionBinding) getBinding()).actionView;
            actionView.setActionModel(model, new ExecuteActionFunction(this));
            // Payload and secondary action are handed to the view's first and second widget
            // holders.
            addFragmentOrDefer(actionView.getFirstWidgetHolder(),
                model.getPayload());
            addFragmentOrDefer(actionView.getSecondWidgetHolder(),
                model.getSecondaryAction());
        }

        // Runs even without a model. A missing state falls back to GENERIC_ERROR, which shows no
        // message.
        this.showConnectivityDialog(this.getErrorState());
    }

    @Override
    public void onBackPressed() {
        // A pending action consumes the back press. The default back handling runs only when there
        // is none.
        ErrorAction action = this.pendingAction;
        Unit result;
        if (action != null) {
            handleAction(action);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        if (result == null) {
            super.onBackPressed();
        }

    }

    private void handleAction(ErrorAction action) {
        switch (action) {
            case RETRY:
            case FINISH:
                // For example, RETRY finishes with result 100 and FINISH with 104, so the caller
                // can tell them apart.
                this.finishWithResult(action.getCode());
                break;
            case RESTART_APP:
                AppRestarter.restart(this);
                break;
            case CALL_SUPPORT:
                CustomerServiceUtils.dialCustomerService(this);
                break;
            default:
                // Every constant is covered above, so this branch is reached only if an
                // ErrorAction constant is added without a case.
                throw new NoWhenBranchMatchedException();
        }

    }

    private void finishWithResult(int code) {
        setResult(code);
        this.finish();
    }

    private ErrorState getErrorState() {
        Serializable serializableExtra = this.getIntent().getSerializableExtra("error_state_key");
        ErrorState errorState;
        if (serializableExtra instanceof ErrorState) {
            errorState = (ErrorState) serializableExtra;
        } else {
            errorState = null;
        }

        // A missing extra or one that is not an ErrorState yields GENERIC_ERROR, so callers never
        // get null.
        return errorState == null ? ErrorState.GENERIC_ERROR : errorState;
    }

    /**
     * Static bridge that ExecuteActionFunction uses to reach the private handleAction.
     */
    public static final void executeAction2(ScdErrorActivity activity, ErrorAction action) {
        activity.handleAction(action);
    }

    /**
     * Wraps the error code in a DefaultErrorModel. A null code is allowed and is parceled as
     * absent.
     */
    public static final Intent createIntent(Context context, ErrorState errorState, Integer errorCode) {
        return factory.createIntentWithDefaultModel(context, errorState, errorCode);
    }

    public static final class IntentFactory {
        /**
         * errorState must be non-null, which is checked. model may be null, and then onCreate
         * skips the action view setup.
         */
        public final Intent createIntent(Context context, ErrorState errorState, ScdSingleRequestActionModel<ErrorAction> model) {
            Intrinsics.checkNotNullParameter(errorState, "errorState");
            Intent intent = new Intent(context, ScdErrorActivity.class).putExtra("error_state_key", errorState)
                .putExtra("single_request_model_key", model);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, ScdErrorActivity::class.java)\n      .putExtra(ERROR_STATE_KEY, errorState)\n      .putExtra(SINGLE_REQUEST_MODEL_KEY, model)");
            return intent;
        }

        public final Intent createIntentWithDefaultModel(Context context, ErrorState errorState, Integer errorCode) {
            Intrinsics.checkNotNullParameter(errorState, "errorState");
            return this.createIntent(context, errorState, new DefaultErrorModel(errorCode));
        }

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Callback handed to the action view. Its receiver is the activity given to the constructor,
     * and each call forwards the action to handleAction through executeAction2 and returns Unit.
     */
    private final class ExecuteActionFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object action) {
            invoke((ErrorAction) action);
            return Unit.INSTANCE;
        }

        public final void invoke(ErrorAction p1) {
            Intrinsics.checkNotNullParameter(p1, "p0");
            ScdErrorActivity activity = (ScdErrorActivity) this.receiver;
            executeAction2(activity, p1);
        }

        ExecuteActionFunction(ScdErrorActivity activity) {
            super(1, activity, ScdErrorActivity.class, "executeAction", "executeAction(Lcom/albedor/scd/app/presentation/basiccomponents/errorhandling/ScdErrorAction;)V", 0);
        }
    }
}
