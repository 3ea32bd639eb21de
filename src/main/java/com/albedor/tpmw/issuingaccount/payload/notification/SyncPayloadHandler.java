/*
 * Reacts to payloads by triggering issuing-account synchronization. Each payload is wrapped in a
 * one-element list. If any payload in the list carries data, the sync graph is forced to sync when
 * the app is in the foreground; otherwise the graph's state is reset. Payloads without data are
 * only logged: the first exception found is logged as an error, and if there is none, a warning
 * lists the payloads.
 */
package com.albedor.tpmw.issuingaccount.payload.notification;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.issuingaccount.IssuingAccountLifecycle;
import com.albedor.tpmw.issuingaccount.payload.PayloadConsumer;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncPayloadHandler implements PayloadConsumer {
  private final Logger logger = LoggerFactory.getLogger(SyncPayloadHandler.class);
  private final IssuingAccountLifecycle syncManager;
  private final ApplicationStateTracker application;


  public SyncPayloadHandler(ApplicationStateTracker application,
                            IssuingAccountLifecycle syncManager) {
    this.application = application;
    this.syncManager = syncManager;
  }


  /**
   * Returns true as soon as one payload has data, so data takes priority over any exceptions in
   * the same list.
   */
  private boolean hasPayloadData(List<Payload> payloads) {
    for (Payload payload : payloads) {
      if (payload.getData().isPresent()) {
        return true;
      }
    }

    return false;
  }

  private void synchronize() {
    if (application.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND)) {
      logger.debug("Force synchronization since app is in foreground.");
      syncManager.getGraph().requestSync(SyncPolicy.forcePolicy());
    } else {
      logger.debug("Enforce synchronization on next request since app is not in foreground.");
      syncManager.getGraph().resetState();
    }
  }

  /**
   * Returns the first exception in list order; later exceptions are not logged.
   */
  private Optional<CoreException> findException(List<Payload> payloads) {
    for (Payload payload : payloads) {
      if (payload.getDataException().isPresent()) {
        return payload.getDataException();
      }
    }

    return Optional.absent();
  }

  private void logProblems(List<Payload> payloads) {
    Optional<CoreException> exception = findException(payloads);

    if (exception.isPresent()) {
      logger.error("Received payload contains an exception", exception.get());
    } else {
      // Reached only when no payload has data or an exception. The factories never produce that
      // shape, but the PayloadValue constructor allows it.
      logger.warn("Payloads do not contain data or exceptions. {}", payloads);
    }
  }

  private void handlePayloads(List<Payload> payloads) {
    if (hasPayloadData(payloads)) {
      synchronize();
    } else {
      logProblems(payloads);
    }
  }

  @Override
  public void onPayload(Payload payload) {
    // Wraps the single payload in a list so that the list-based helpers can be reused.
    handlePayloads(ImmutableList.of(payload));
  }
}
