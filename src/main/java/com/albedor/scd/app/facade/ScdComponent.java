package com.albedor.scd.app.facade;

import android.app.Application;

import com.albedor.scd.app.authorization.AuthorizationService;
import com.albedor.scd.app.authorization.AuthorizationSyncManager;
import com.albedor.scd.app.authorization.RepositoryAuthorizationService;
import com.albedor.scd.app.authorization.SyncCommands;
import com.albedor.scd.app.authorization.SyncObservable;
import com.albedor.scd.app.repo.ScdEventRepo;
import com.albedor.scd.app.repo.ScdEventRepoImpl;
import com.albedor.scd.app.services.eventcenter.network.DeclinedAuthorizationsApi;
import com.albedor.scd.app.services.eventcenter.network.DeclinedAuthorizationsClient;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

/**
 * Wires the SCD storage, network client and sync manager from the core and MWS dependencies. All
 * five fields are built once in the constructor and never reassigned.
 */
public final class ScdComponent {
  private final AuthorizationService eventStore;
  private final DeclinedAuthorizationsApi eventCenterClient;
  private final SyncObservable eventSource;
  private final SyncCommands eventCenterService;
  private final ScdEventRepo repository;

  public ScdComponent(
      ApplicationComponent tpmwCoreDependency,
      MwsSdk mwsDependency) {
    final Application app = tpmwCoreDependency.getApplication();
    final StringEncryptor stringCryptoService = tpmwCoreDependency.getPlatformHolder().getStringEncryptor();
    final Clock timeProvider = tpmwCoreDependency.getAppComponent().getClock();

    // The repository is created first because the event store, the sync manager and the component
    // registration all share this one instance.
    repository = ScdEventRepoImpl.create(app, stringCryptoService, timeProvider);
    eventStore = new RepositoryAuthorizationService(repository);

    // setup communication with event center
    final CustomRequestV2 customRequestV2 = mwsDependency.getSdk().customRequestProvider.get();
    eventCenterClient = new DeclinedAuthorizationsClient(customRequestV2);
    // The sync manager writes to the same repository that the event store reads from, so synced
    // events show up through getRepository.
    eventCenterService = AuthorizationSyncManager.Companion.create(eventCenterClient, repository, timeProvider);
    // the sync manager also serves as the event source
    eventSource = (SyncObservable) eventCenterService;

    // register the repository with the core dependency
    tpmwCoreDependency.registerComponent(repository);
  }

  /**
   * Returns the event store for SCD data.
   *
   * @return event store to load SCD data
   */
  public final AuthorizationService getRepository() {
    // Returns the repository-backed event store, not the underlying ScdEventRepo.
    return eventStore;
  }

  /**
   * Returns an object that can be observed for network synchronization.
   *
   * @return Sync source to listen for network sync updates
   */
  public final SyncObservable getEventSource() {
    return eventSource;
  }

  /**
   * Returns an object you can call to trigger synchronization.
   *
   * @return Sync Commands that you can use to control sync processes.
   */
  public final SyncCommands getEventCenterService() {
    return eventCenterService;
  }
}
