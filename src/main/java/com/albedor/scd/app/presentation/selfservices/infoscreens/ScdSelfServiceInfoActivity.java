/*
 * Shows a self-service information screen described by a SelfServiceInfoState carried in the
 * launching intent. createIntent, called directly or through Companion, stores the state under
 * SERVICE_INFO_STATE_KEY. onCreate reads the state back and gives it, together with an
 * executeAction reference, to the action view. It then fills the first widget holder with a list
 * of the model's items under one titled section and adds the secondary action to the second widget
 * holder. Actions either cancel and finish the screen or dial customer service.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.core.util.view.CustomerServiceUtils;
import com.albedor.scd.app.binding.SingleRequestActionBinding;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.ISelfServiceInfoModel;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.InfoScreenAction;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.InfoSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScdSelfServiceInfoActivity extends BaseBindingActivity<SingleRequestActionBinding> {
    /**
     * The only key used to pass the state between createIntent and onCreate.
     */
    private static final String SERVICE_INFO_STATE_KEY = "SERVICE_INFO_STATE_KEY";

    public static final ScdSelfServiceInfoActivity.Companion Companion = new ScdSelfServiceInfoActivity.Companion(null);

    public static final void access$executeAction(ScdSelfServiceInfoActivity activity, InfoScreenAction action) {
        activity.executeAction(action);
    }

    /**
     * Builds a fresh list view for the model. The caller adds it to the first widget holder, so
     * each call adds another view.
     */
    private final ScdRecyclerView buildInfoView(ISelfServiceInfoModel itemsModel) {
        ScdRecyclerView recyclerView = new ScdRecyclerView(this, null, 0, 6, null);
        // A LinearLayoutManager built with only a context lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Number titleResource = itemsModel.getTitleResource();
        // A missing title resource, or a null string for it, leaves the section title empty rather
        // than null.
        String title = "";
        if (titleResource != null) {
            String string = getString(titleResource.intValue());
            if (string != null) {
                title = string;
            }
        }
        // The model's display items are nested inside one InfoSection, and that section is the
        // only top-level item, so the list shows a single titled group.
        ScdRecyclerView.ModelWrapper items = new ScdRecyclerView.ModelWrapper(itemsModel.getDisplayItems(), null, 2, null);
        InfoSection section = new InfoSection(title, items);
        recyclerView.setModelWrappers(
                new ScdRecyclerView.ModelWrapper(new ItemAdapter.Item[]{section}, null, 2, null));
        return recyclerView;
    }

    private final void executeAction(InfoScreenAction action) {
        switch (action) {
            case CLOSE:
                // Closing reports RESULT_CANCELED before finishing, while CALL_SUPPORT dials and
                // leaves the screen open.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case CALL_SUPPORT:
                CustomerServiceUtils.dialCustomerService(this);
                break;
        }
    }

    private final void showInfoModel(ISelfServiceInfoModel model) {
        // A null model adds nothing and leaves the first widget holder's visibility unchanged.
        if (model != null) {
            getBinding().actionView.getFirstWidgetHolder().setVisibility(View.VISIBLE);
            ScdRecyclerView informationView = buildInfoView(model);
            getBinding().actionView.getFirstWidgetHolder().addView(informationView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, onCreate stops after the base setup, and no action model, list
        // or secondary action is bound.
        SelfServiceInfoState serviceInfo = (SelfServiceInfoState) getIntent()
                .getParcelableExtra(SERVICE_INFO_STATE_KEY);
        if (serviceInfo != null) {
            // Bound reference to executeAction.
            final class ExecuteActionReference extends FunctionReferenceImpl implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((InfoScreenAction) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(InfoScreenAction action) {
                    ScdSelfServiceInfoActivity.access$executeAction((ScdSelfServiceInfoActivity) receiver, action);
                }

                ExecuteActionReference(ScdSelfServiceInfoActivity activity) {
                    super(1, activity, ScdSelfServiceInfoActivity.class, "executeAction",
                            "executeAction(Lcom/albedor/scd/app/presentation/selfservices/infoscreens/model/InfoScreenAction;)V",
                            0);
                }
            }
            // The state itself serves as the action view's model, and button presses come back
            // through executeAction.
            getBinding().actionView.setActionModel(serviceInfo, new ExecuteActionReference(this));
            showInfoModel(serviceInfo.getModel());
            // The secondary action goes to the second widget holder, while the info list uses the
            // first.
            addFragmentOrDefer(getBinding().actionView.getSecondWidgetHolder(), serviceInfo.getSecondaryAction());
        }
    }

    /**
     * Static entry point that delegates to Companion.createIntent, so both paths build the same
     * intent.
     */
    public static final Intent createIntent(Context context, SelfServiceInfoState selfServiceInfoState) {
        return Companion.createIntent(context, selfServiceInfoState);
    }

    @Override
    protected int getLayoutId() {
        return com.swisscard.prod.R.layout.scd_activity_simple_single_request;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Targets this activity explicitly and stores the state under the key that onCreate reads
         * back with getParcelableExtra.
         */
        public final Intent createIntent(Context context, SelfServiceInfoState selfServiceInfoState) {
            return new Intent(context, ScdSelfServiceInfoActivity.class)
                    .putExtra(SERVICE_INFO_STATE_KEY, selfServiceInfoState);
        }

        /**
         * Only delegates to the private constructor; the static Companion field is created through
         * it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
