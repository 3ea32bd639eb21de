/*
 * Waits for transaction data from the auth SDK, decrypts the PIN it carries and passes the outcome
 * to observers. When the first observer arrives, onFirstObserver takes the SDK from the connector
 * and registers a listener. Each non-null TData then goes through processTData, which
 * Base64-decodes the payload, decrypts it with PinDecryptor and hands the observers either the PIN
 * or the CoreException. When the last observer is removed, the listener is unregistered and the
 * PIN key is deleted.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import android.util.Base64;

import app.auth.AuthSdk;
import app.auth.Service;
import app.auth.TData;
import app.auth.listener.TDataListener;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the show PIN flow:
 * 1. Observes the {@link AuthSdk} for the transaction data and decrypts the PIN it carries.
 * 2. Deletes the PIN private key when the last observer is removed.
 */
public final class TransaktPinReceiver extends PinReceiver {
  private final TransaktConnector provider;
  private TDataListener listener;
  private AuthSdk transactionHandle;
  private final Logger logger;

  public TransaktPinReceiver(TransaktConnector transaktProvider) {
    Intrinsics.checkNotNullParameter(transaktProvider, "transaktProvider");
    this.provider = transaktProvider;
    logger = LoggerFactory.getLogger(TransaktPinReceiver.class);
  }

  private final void processTData(final TData tData) {
    try {
      // The payload is Base64 text; PinDecryptor needs the raw ciphertext bytes.
      byte[] base64EncodedPin = Base64.decode(tData.getPayload(), Base64.DEFAULT);
      Intrinsics.checkNotNullExpressionValue(base64EncodedPin, "decode(tData.payload, Base64.DEFAULT)");
      String pin = PinDecryptor.decrypt(base64EncodedPin);
      notifyObservers(view -> deliverPin(pin, view));
    } catch (CoreException exception) {
      reportFailure(exception);
    }
  }

  private final void reportFailure(final CoreException exception) {
    logger.error("Pin retrieval has failed:", exception);
    // Observers receive the same exception that was just logged.
    notifyObservers(view -> reportError(exception, view));
  }

  @Override
  protected void onFirstObserver() {
    super.onFirstObserver();
      transactionHandle = provider.getSdk();
      listener = (service, tData) -> {
        onTransactionData(this, service, tData);
      };
      // If the connector has no SDK yet, the listener is stored but never registered, so no PIN
      // reaches these observers.
      if (transactionHandle != null) {
        transactionHandle.addTDataListener(listener);
      }
  }

  @Override
  protected void onLastObserverRemoved() {
    super.onLastObserverRemoved();
    try {
      if (listener != null && transactionHandle != null) {
        transactionHandle.removeTDataListener(listener);
      }
      // Runs even when no listener was registered, so the key is deleted each time observation
      // ends. A failure is only logged, as no observer is left to tell.
      PinKeyManager.INSTANCE.deleteKey();
    } catch (CoreException exception) {
      logger.error("Key deletion has failed:", exception);
    }
  }

  private static void reportError(final CoreException $exception, Observer view) {
    Intrinsics.checkNotNullParameter($exception, "$exception");
    view.onError($exception);
  }

  private static final void onTransactionData(TransaktPinReceiver this$0, Service service, TData tData) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Null transaction data is ignored and produces neither a PIN nor an error.
    if (tData != null) {
      Intrinsics.checkNotNullExpressionValue(tData, "tData");
      this$0.processTData(tData);
    }
  }

  private static final void deliverPin(String $pin, Observer view) {
    Intrinsics.checkNotNullParameter($pin, "$pin");
    view.onPinRetrieved($pin);
  }

}
