/*
 * Declares the two sync operations and the status read that AuthorizationSyncManager provides. The
 * nested static helpers fill in omitted arguments before forwarding the call.
 */
package com.albedor.scd.app.authorization;

import com.albedor.scd.app.model.DeclineReason;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import kotlin.collections.ArraysKt;

import java.util.List;

public interface SyncCommands {

  void synchronizeAdditional(
      String issuingAccountId, List<? extends DeclineReason> requestedReasons)
      throws CoreException;

  SyncStatus getSyncState();

  boolean synchronizeInitial(
      String issuingAccountId,
      boolean forceSync,
      List<? extends DeclineReason> requestedReasons)
      throws CoreException;

  // Default-argument helpers: set bits in mask mark the arguments that take their defaults.
  final class Defaults {

    /**
     * Bit value 2 in mask replaces requestedReasons with every DeclineReason value. A non-null
     * last argument is refused with UnsupportedOperationException before any call is made.
     */
    public static void synchronizeAdditional(
        SyncCommands syncCommands,
        String issuingAccountId,
        List requestedReasons, int mask, Object thesObj) throws CoreException {
      if (thesObj != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: synchronizeAdditional");
      syncCommands.synchronizeAdditional(
          issuingAccountId, (mask & 2) != 0 ? ArraysKt.toList(DeclineReason.values()) : requestedReasons);
    }

    /**
     * Bit value 2 forces needSync to false and bit value 4 selects every DeclineReason. For
     * example, mask 6 calls synchronizeInitial(id, false, all reasons). Bit value 1 is never
     * consulted.
     */
    public static boolean synchronizeInitial(SyncCommands syncCommands,
                                             String issuingAccountId,
                                             boolean needSync, List requestedReasons, int mask, Object superMarker) throws CoreException {
      if (superMarker != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: synchronizeInitial");
      return syncCommands.synchronizeInitial(
          issuingAccountId,
          (mask & 2) != 0 ? false : needSync,
          (mask & 4) != 0 ? ArraysKt.toList(DeclineReason.values()) : requestedReasons);
    }
  }
}
