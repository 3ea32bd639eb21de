/*
 * Declares the three loading entry points that the event list view calls on its presenter: a full
 * load, a pull-to-refresh reload and a next-page request, each keyed by the issuing account id.
 * The constructor hands the authorization service and the sync observable and commands to the base
 * presenter.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.authorization.AuthorizationService;
import com.albedor.scd.app.authorization.SyncCommands;
import com.albedor.scd.app.authorization.SyncObservable;

public abstract class EventCenterPresenter extends BaseEventCenterPresenter<EventCenterView> {

    public EventCenterPresenter(final AuthorizationService provider,
                                final SyncObservable subject,
                                final SyncCommands synchronizer) {
        super(provider, subject, synchronizer);
    }

    public abstract void refreshEvents(String issuingAccountId);

    public abstract void loadEvents(String issuingAccountId);

    public abstract void loadMoreEvents(final String issuingAccountId);
}
