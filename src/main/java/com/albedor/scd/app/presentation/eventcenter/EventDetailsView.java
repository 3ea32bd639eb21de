/*
 * Error-capable view that is given a loaded ScdEvent to display.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.model.ScdEvent;

public interface EventDetailsView extends ErrorView {

    void showDetails(ScdEvent details);
}
