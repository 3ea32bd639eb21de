package com.albedor.tpmw.issuingaccount;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface IssuingAccountView extends ObserverRegistry<IssuingAccountView.IssuingAccountViewListener> {

	/**
	 * Callbacks carry no payload. Listeners learn only that the data was loaded or cleared.
	 */
	public interface IssuingAccountViewListener {

		/**
		 * Callback to be notified about the data in the underlying repository being cleared.
		 */
		void onDataCleared();

		/**
		 * Callback to be notified about newly loaded data having arrived and being stored in the underlying repository.
		 */
		void onDataLoaded();

	}

}
