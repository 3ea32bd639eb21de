/*
 * Extends the item presenter contract with one no-argument click callback.
 */
package com.albedor.scd.app.presentation.dashboard.widget;

import com.albedor.scd.app.core.base.ItemAdapter;

public interface BottomActionListener extends ItemAdapter.ItemPresenter {
    void onActionClick();
}
