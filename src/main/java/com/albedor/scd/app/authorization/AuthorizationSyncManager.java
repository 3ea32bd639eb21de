/*
 * Keeps a local store of declined authorizations in step with a remote API and reports the
 * progress of that work to registered listeners. An initial sync fetches from the start and hands
 * the result to the store's replaceEvents. An additional sync fetches from the stored pagination
 * cursor and hands the result to addEvents. Both sync kinds run under one lock through runSync.
 * runSync marks the status as in progress, runs the fetch-and-store action, then rebuilds the
 * status from the store's last sync timestamp and notifies listeners. A shared Factory instance
 * creates managers after null-checking their collaborators.
 */
package com.albedor.scd.app.authorization;

import com.google.common.base.Optional;
import com.albedor.scd.app.model.DeclineReason;
import com.albedor.scd.app.repo.ScdEventRepo;
import com.albedor.scd.app.services.eventcenter.network.DeclinedAuthorizationsApi;
import com.albedor.scd.app.services.eventcenter.network.Response;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Calendar;
import java.util.List;

public final class AuthorizationSyncManager extends Subject<SyncObservable.Listener> implements SyncCommands, SyncObservable {

  /**
   * Shared factory through which callers obtain instances, since the three-argument constructor is
   * private.
   */
  public static final Factory Companion = new Factory(null);

  private final Clock timeProvider;
  private final DeclinedAuthorizationsApi submitter;
  private final ScdEventRepo repository;
  /**
   * Monitor held for the whole of each sync call, so an initial and an additional sync never run
   * at the same time on one manager.
   */
  private final Object lock;
  /**
   * Latest built status; stays null until getSyncState or runSync first sets it, and getSyncState
   * reads and fills it without taking the lock.
   */
  private SyncStatus syncState;

  private AuthorizationSyncManager(DeclinedAuthorizationsApi submitter, ScdEventRepo repository, Clock timeProvider) {
    this.submitter = submitter;
    this.repository = repository;
    this.timeProvider = timeProvider;
    this.lock = new Object();
  }

  /**
   * Delegates to the private constructor; the marker argument is ignored, and the factory passes
   * null for it.
   */
  public AuthorizationSyncManager(DeclinedAuthorizationsApi submitter, ScdEventRepo repository, Clock timeProvider,
                                  DefaultConstructorMarker marker) {
    this(submitter, repository, timeProvider);
  }

  // A sync is due when none runs and the last success is unknown or older than 360000 ms.
  public boolean isSyncRequired() {
    SyncStatus state = this.getSyncState();
    if(state.isSyncInProgress()) {
      return false;
    } else {
      Optional lastSuccess = state.getLastSuccessTimestamp();
      // With a last success at 1,000,000 ms, this returns true only once the clock passes
      // 1,360,000 ms; a null or absent timestamp makes a sync due at once.
      return lastSuccess != null && lastSuccess.isPresent()?this.timeProvider.getTimeMillis() > ((Calendar)lastSuccess.get()).getTimeInMillis() + (long)360000:true;
    }
  }

  /**
   * Runs regardless of isSyncRequired; a failure reaches the caller as CoreException after runSync
   * has recorded it in the status.
   */
  public void synchronizeAdditional(final String issuingAccountId,
                                    final List<? extends DeclineReason> requestedReasons)
      throws CoreException {
    Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
    Intrinsics.checkNotNullParameter(requestedReasons, "requestedReasons");
    synchronized (lock) {
      final class AdditionalSync extends Lambda<Unit> implements Function0<Unit> {
        AdditionalSync() {
          super(0);
        }

        public Unit invoke() {
          executeAdditionalSync();
          return Unit.INSTANCE;
        }

        public final void executeAdditionalSync() {
          try {
            // The cursor is read from the repository at call time, and the response's own cursor
            // is passed to addEvents together with the fetched events.
            Response.DeclinedAuthorizationsResponseBody response =
                AuthorizationSyncManager.getSubmitter(AuthorizationSyncManager.this)
                    .fetchDeclinedAuthorizationsPage(issuingAccountId,
                        requestedReasons, AuthorizationSyncManager.getRepository(AuthorizationSyncManager.this)
                            .getPaginationCursor());
            AuthorizationSyncManager.getRepository(AuthorizationSyncManager.this)
                .addEvents(response, response.getPaginationCursor(), issuingAccountId);
          } catch (Throwable thrown) {
            // A checked exception is rethrown unchecked so it can pass through invoke() and reach
            // runSync's CoreException handler.
            throw sneakyThrow(thrown);
          }
        }
      }
      this.runSync(new AdditionalSync());
      Unit additionalSync = Unit.INSTANCE;
    }
  }

  /**
   * Builds a not-in-progress status from the repository on the first call and caches it; later
   * calls return whatever runSync last stored.
   */
  public SyncStatus getSyncState() {
    SyncStatus state = this.syncState;
    if(state == null) {
      state = this.buildSyncState(false).build();
      this.syncState = state;
      Intrinsics.checkNotNullExpressionValue(state, "syncStateBuilder(isSyncInProgress = false).build().also { state = it }");
    }

    return state;
  }

  /**
   * Returns true only when a sync ran, which happens if the caller forces it or isSyncRequired
   * reports it due; otherwise returns false without touching the status or listeners.
   */
  public boolean synchronizeInitial(final String issuingAccountId,
                                    boolean isSyncRequired,
                                    final List<? extends DeclineReason> requestedReasons)
      throws CoreException {
    Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
    Intrinsics.checkNotNullParameter(requestedReasons, "requestedReasons");
    synchronized(this.lock) {
      if(isSyncRequired || this.isSyncRequired()) {
        final class InitialSync extends Lambda<Unit> implements Function0<Unit> {
          InitialSync() {
            super(0);
          }

          public Unit invoke() {
            executeInitialSync();
            return Unit.INSTANCE;
          }

          public final void executeInitialSync() {
            try {
              // Fetches without a cursor, from the beginning, and passes the result and its cursor
              // to replaceEvents rather than addEvents.
              Response.DeclinedAuthorizationsResponseBody response =
                  AuthorizationSyncManager.getSubmitter(AuthorizationSyncManager.this)
                      .fetchDeclinedAuthorizations(issuingAccountId, requestedReasons);
              AuthorizationSyncManager.getRepository(AuthorizationSyncManager.this)
                  .replaceEvents(response, response.getPaginationCursor(), issuingAccountId);
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }
        }
        this.runSync(new InitialSync());
        return true;
      }
    }

    return false;
  }

  /**
   * The in-progress status is published before the action so that isSyncRequired and listeners see
   * it during the fetch. The final status is rebuilt afterwards so that its success timestamp
   * comes from what the repository recorded.
   */
  private void runSync(Function0<Unit> action) throws CoreException {
    try {
      // The action rethrows CoreException unchecked; this lets the compiler accept the catch below.
      if (false) {
        throw (CoreException) null;
      }
      this.setSyncState(this.buildSyncState(true));
      action.invoke();
      this.setSyncState(this.buildSyncState(false));
      // onSyncFinished fires only on success. On CoreException the status is replaced with one
      // carrying the exception, and the error is rethrown without this notification.
      this.notifyObservers(listener -> notifySyncFinished(listener));
    } catch (CoreException exception) {
      SyncStatus.SyncStatusBuilder failedState =
          this.buildSyncState(false).setLastTryException(Optional.of(exception));
      this.setSyncState(failedState);
      throw exception;
    }
  }

  /**
   * Every status change, the final not-in-progress one included, is followed by an onSyncStarted
   * call to each listener.
   */
  private void setSyncState(SyncStatus.SyncStatusBuilder syncStateBuilder) {
    this.syncState = syncStateBuilder.build();
    this.notifyObservers(listener -> notifySyncStarted(listener));
  }

  /**
   * While in progress, the success timestamp is always absent. Otherwise it is the repository's
   * last sync time copied into a new Calendar, or absent when the repository has none.
   */
  private SyncStatus.SyncStatusBuilder buildSyncState(boolean isSyncInProgress) {
    Optional successTimestamp;
    if(isSyncInProgress) {
      successTimestamp = Optional.absent();
      Intrinsics.checkNotNullExpressionValue(successTimestamp, "absent()");
    } else {
      Timestamp lastSync = this.repository.getLastSyncTimestamp();
      if (lastSync != null) {
        successTimestamp = Optional.of(Calendar.getInstance());
        Intrinsics.checkNotNullExpressionValue(successTimestamp, "of(Calendar.getInstance())");
        ((Calendar)successTimestamp.get()).setTimeInMillis(lastSync.getMilliseconds());
      } else {
        successTimestamp = Optional.absent();
        Intrinsics.checkNotNullExpressionValue(successTimestamp, "absent()");
      }
    }

    SyncStatus.SyncStatusBuilder builder = SyncStatus.builder().setLastSuccessTimestamp(successTimestamp)
        .setSyncInProgress(isSyncInProgress);
    Intrinsics.checkNotNullExpressionValue(builder, "builder()\n      .lastSuccessTimestamp(successTimestamp).syncInProgress(isSyncInProgress)");
    return builder;
  }

  private static final void notifySyncStarted(SyncObservable.Listener $this$notifyObservers) {
    $this$notifyObservers.onSyncStarted();
  }

  private static final void notifySyncFinished(SyncObservable.Listener $this$notifyObservers) {
    $this$notifyObservers.onSyncFinished();
  }

  /**
   * Static accessors through which the local sync classes inside the sync methods reach the
   * submitter and repository.
   */
  public static final DeclinedAuthorizationsApi getSubmitter(AuthorizationSyncManager $this) {
    return $this.submitter;
  }

  public static final ScdEventRepo getRepository(AuthorizationSyncManager $this) {
    return $this.repository;
  }

  /**
   * At the call site T is inferred as RuntimeException and the cast is erased at runtime, so the
   * original throwable, checked or not, is thrown unchanged.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Rejects null collaborators through Intrinsics before building a manager; callers receive it
     * typed only as SyncCommands.
     */
    public SyncCommands create(DeclinedAuthorizationsApi submitter, ScdEventRepo repository,
                               Clock timeProvider) {
      Intrinsics.checkNotNullParameter(submitter, "submitter");
      Intrinsics.checkNotNullParameter(repository, "repository");
      Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");

      return new AuthorizationSyncManager(submitter, repository, timeProvider, null);
    }
  }
}
