/*
 * Turns repository change callbacks into observer notifications: onUpdate tells listeners data was
 * loaded, and notifyEntitiesChanged tells them data was cleared.
 */
package com.albedor.tpmw.issuingaccount;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.f.repository.ChangeListener;

public final class IssuingAccountViewImpl extends Subject<IssuingAccountView.IssuingAccountViewListener> implements IssuingAccountView, ChangeListener {

	@Override
	public void onUpdate() {
		notifyObservers(IssuingAccountViewListener::onDataLoaded);
	}

	@Override
	public void notifyEntitiesChanged() {
		notifyObservers(IssuingAccountViewListener::onDataCleared);
	}

}
