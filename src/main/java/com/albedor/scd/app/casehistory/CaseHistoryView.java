package com.albedor.scd.app.casehistory;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * Displays the case history.
 */
public interface CaseHistoryView extends ErrorView {

	/**
	 * Shows the presented items.
	 *
	 * @param items items to present
	 * @param hasNextPage <code>true</code>
	 *                     when it is possible to load more case items,
	 *                    <code>false</code> otherwise
	 */
	void setItems(List<? extends ListItem> items, boolean hasNextPage);

	/**
	 * Appends the presented items to the shown item list.
	 *
	 * @param items items to present
	 * @param hasNextPage <code>true</code>
	 *                     when it is possible to load more case items,
	 *                    <code>false</code> otherwise
	 */
	void appendItems(List<? extends ListItem> items, boolean hasNextPage);

	/**
	 * Shows the loading to indicate that data is loaded.
	 */
	void showLoading();

	/**
	 * Shows the loading to indicate more data is loaded.
	 */
	void showLoadingMore();

	/**
	 * Shows a hint that there are no more items available.
	 */
	void showNoMoreItems();

	/**
	 * Shows error when synchronization fails.
	 *
	 * @param exception the exception indicating what went wrong
	 */
	void showSyncError(CoreException exception);

	/**
	 * Shows error when loading data fails.
	 *
	 * @param exception the exception indicating what went wrong
	 */
	void showError(CoreException exception);
}
