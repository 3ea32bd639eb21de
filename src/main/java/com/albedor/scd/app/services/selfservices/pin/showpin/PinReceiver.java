/*
 * Observable source of PINs: observers are told either the retrieved PIN text or the CoreException
 * that stopped retrieval.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.errors.CoreException;

public abstract class PinReceiver extends Subject<PinReceiver.Observer> {

  public interface Observer {
    void onPinRetrieved(String pin);

    void onError(CoreException coreException);

  }
}
