/*
 * Shows the details of one event picked from the event list. onCreate reads a
 * ScdEventDetailsConfig from the intent, attaches a presenter and, for a declined authorization
 * config, asks the presenter to load or force-load that event. The presenter answers through
 * showDetails, which hides the progress bar and adds the declined authorization details fragment.
 * It can also answer through showError, which opens the generic error screen and closes this one.
 * onDestroy detaches the presenter.
 */
package com.albedor.scd.app.presentation.eventcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albedor.scd.app.binding.ProgressToolbarBinding2;
import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventType;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.eventcenter.declinedauth.DeclinedAuthDetailsFragment;
import com.albedor.scd.app.presentation.eventcenter.factory.EventCenterFactory;
import com.albedor.scd.app.presentation.eventcenter.model.ScdEventDetailsConfig;
import com.albedor.tpmw.core.common.TextValue;
import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;

public final class ScdEventDetailsActivity extends BaseToolbarActivity<ProgressToolbarBinding2> implements EventDetailsView {

    public static final Companion Companion = new Companion();

    private static final String EXTRA_KEY_SCD_EVENT_CONFIG = "scd_event_config_extra_key";

    /**
     * Set only when the intent carries a config; showDetails reads the card id from it.
     */
    private ScdEventDetailsConfig config;
    /**
     * Null until attachPresenter runs and null again after onDestroy, and every call on it is
     * null-checked.
     */
    private EventDetailsPresenter presenter;

    /**
     * Only DeclinedAuth configs lead to a request; any other config makes no call on the
     * presenter.
     */
    private void handleConfig(final ScdEventDetailsConfig config) {
        if (config instanceof ScdEventDetailsConfig.DeclinedAuth) {
            this.showDeclinedAuth((ScdEventDetailsConfig.DeclinedAuth) config);
        }
    }

    private void attachPresenter() {
        presenter =
                EventCenterFactory.INSTANCE.createEventCenterProvider();
        if (this.presenter != null) {
            this.presenter.attach(this);
        }
    }

    private void showDeclinedAuth(final ScdEventDetailsConfig.DeclinedAuth config) {
        // The request needs both ids, so a missing one goes straight to the error screen without
        // calling the presenter.
        if (config.getAccountId() == null || config.getDeclinedAuthId() == null) {
            this.showError(ErrorState.GENERIC_ERROR);
        }
        else {
            // The config's flag picks forceLoadEvent or loadEvent, and both take the same account
            // and declined authorization ids.
            if (config.isShouldForceLoad()) {
                if (this.presenter != null) {
                    this.presenter.forceLoadEvent(config.getAccountId(), config.getDeclinedAuthId());
                }
            }
            else {
                if (this.presenter != null) {
                    this.presenter.loadEvent(config.getAccountId(), config.getDeclinedAuthId());
                }
            }
        }
    }

    @Override
    public void showError(final ErrorState errorState) {
        // finish() follows, so going back from the error screen does not return here.
        this.startActivity(ScdErrorActivity.factory.createIntent(this, errorState, ScdEventDetailsErrorModel.INSTANCE));
        finish();
    }

    @Override
    public void showDetails(final ScdEvent event) {
        // Hides the progress bar, then puts the details fragment in the progress overlay view,
        // using the card id from the config stored in onCreate.
        getBinding().progressBar.setVisibility(View.GONE);
        final ScdEventType type = event.getType();
        if (type instanceof ScdEventType.DeclinedAuthorization) {
            this.addFragment(DeclinedAuthDetailsFragment.companion.create(
                            TextValue.of(((ScdEventDetailsConfig.DeclinedAuth) this.config).getCardId()),
                            (ScdEventType.DeclinedAuthorization) type), this.getBinding().progressOverlay);
        } else {
            // Any event type other than a declined authorization ends in this exception.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(this.getBinding().toolbar, R.string.scd_declinedAuthDetailsScreen_screenTitleLabel_text);
        final Intent intent = this.getIntent();
        // With no intent or no config, no presenter is attached and nothing is loaded.
        if (intent != null) {
            final ScdEventDetailsConfig config = (ScdEventDetailsConfig) intent.getParcelableExtra(EXTRA_KEY_SCD_EVENT_CONFIG);
            if (config != null) {
                this.config = config;
                // The presenter has to be attached before handleConfig, because the load goes
                // through it.
                this.attachPresenter();
                this.handleConfig(this.config);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.detach();
        }
        this.presenter = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_event_details;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * The config travels as a Parcelable extra under the key that onCreate reads back.
         */
        public final Intent createIntent(final Context context, final ScdEventDetailsConfig config) {
            return new Intent(context, ScdEventDetailsActivity.class)
                    .putExtra(EXTRA_KEY_SCD_EVENT_CONFIG, config);

        }
    }
}
