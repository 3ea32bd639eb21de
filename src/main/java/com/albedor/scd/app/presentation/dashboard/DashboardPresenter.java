/*
 * Base presenter type whose attached view is a DashboardView.
 */
package com.albedor.scd.app.presentation.dashboard;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class DashboardPresenter extends BasePresenter<DashboardView> {}
