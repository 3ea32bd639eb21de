/*
 * Narrows the base presenter to an EventDetailsView and declares the two entry points a concrete
 * presenter implements. Both take an account id and a declined-authorization id; the forced
 * variant is the one whose sync errors reach the user.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.authorization.AuthorizationService;
import com.albedor.scd.app.authorization.SyncCommands;
import com.albedor.scd.app.authorization.SyncObservable;

public abstract class EventDetailsPresenter extends BaseEventCenterPresenter<EventDetailsView> {

    public EventDetailsPresenter(
            AuthorizationService provider,
            SyncObservable subject,
            SyncCommands synchronizer
    ) {
        super(provider, subject, synchronizer);
    }

    public abstract void loadEvent(String accountId, String declinedAuthId);

    public abstract void forceLoadEvent(String accountId, String declinedAuthId);
}
