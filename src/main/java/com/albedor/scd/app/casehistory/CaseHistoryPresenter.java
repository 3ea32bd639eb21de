package com.albedor.scd.app.casehistory;

import com.albedor.scd.app.core.base.BasePresenter;

/**
 * The presenter which displays the case history.
 */
public abstract class CaseHistoryPresenter extends BasePresenter<CaseHistoryView> {

	/**
	 * Loads the case history.
	 */
	public abstract void load();

	/**
	 * Reloads the case history.
	 */
	public abstract void reload();

	/**
	 * Loads more case history.
	 */
	public abstract void loadMore();
}
