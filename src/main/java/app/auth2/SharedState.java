/*
 * Bundles three atomic counters, an atomic last-message reference and a StateMonitor listener into
 * one value. The atomics come from the caller instead of being created here, so all code holding
 * the same instances reads and updates the same values. The fields are final, but their contents
 * change.
 */
package app.auth2;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

final class SharedState {
   final AtomicInteger pendingCount;
   final AtomicInteger retryCount;
   final AtomicInteger errorCount;
   final AtomicReference<String> lastMessage;
   final StateMonitor.Listener listener;

   SharedState(AtomicInteger pendingCount, AtomicInteger retryCount, AtomicInteger errorCount, AtomicReference<String> lastMessage, StateMonitor.Listener listener) {
      this.pendingCount = pendingCount;
      this.retryCount = retryCount;
      this.errorCount = errorCount;
      this.lastMessage = lastMessage;
      this.listener = listener;
   }
}
