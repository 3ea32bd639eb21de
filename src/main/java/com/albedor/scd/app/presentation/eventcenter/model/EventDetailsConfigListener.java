/*
 * Item presenter that is handed an ScdEventDetailsConfig through onEventDetailsConfig.
 */
package com.albedor.scd.app.presentation.eventcenter.model;

import com.albedor.scd.app.core.base.ItemAdapter;

public interface EventDetailsConfigListener extends ItemAdapter.ItemPresenter {
    void onEventDetailsConfig(ScdEventDetailsConfig detailsConfig);
}
