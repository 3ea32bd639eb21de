/*
 * Singleton that builds event-center presenters from the session component. Each call asks
 * ServiceLocator for the ScdComponent and passes its repository, event source and event center
 * service to a new presenter, so the factory itself caches nothing.
 */
package com.albedor.scd.app.presentation.eventcenter.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.facade.ScdComponent;
import com.albedor.scd.app.presentation.eventcenter.DeclinedAuthEventPresenter;
import com.albedor.scd.app.presentation.eventcenter.EventCenterPresenter;
import com.albedor.scd.app.presentation.eventcenter.EventCenterPresenterImpl;
import com.albedor.scd.app.presentation.eventcenter.EventDetailsPresenter;

public final class EventCenterFactory {

    public static final EventCenterFactory INSTANCE = new EventCenterFactory();

    private EventCenterFactory() {
    }

    public final EventCenterPresenter createEventCenter() {
        ScdComponent s = ServiceLocator.getSessionManager();
        return new EventCenterPresenterImpl(s.getRepository(), s.getEventSource(), s.getEventCenterService());
    }

    /**
     * Returns the declined-authorization presenter, typed as EventDetailsPresenter.
     */
    public final EventDetailsPresenter createEventCenterProvider() {
        ScdComponent s = ServiceLocator.getSessionManager();
        return new DeclinedAuthEventPresenter(s.getRepository(), s.getEventSource(), s.getEventCenterService());
    }
}
