/*
 * Callback the event list presenter uses to hand a loaded list to the screen, plus the error
 * reporting inherited from ErrorView.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.model.ScdEventList;

public interface EventCenterView extends ErrorView {

    void showEvents(ScdEventList eventList);
}
