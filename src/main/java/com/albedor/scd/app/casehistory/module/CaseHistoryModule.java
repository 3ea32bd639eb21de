/*
 * Wires the case history feature from two dependencies, the core application component and the MWS
 * SDK. A single DefaultCaseHistoryStore is built first and shared by the read service, the
 * network-backed presenter and the clearer, so pages the presenter fetches are what the service
 * later reads and what the clearer empties. One CustomRequestV2 from the SDK backs both the fetch
 * client and the cancel client. The presenter object is exposed twice, as controller and as view,
 * and the clearer is registered with the core component at the end of construction.
 */
package com.albedor.scd.app.casehistory.module;

import com.albedor.scd.app.casehistory2.CaseHistoryClearable;
import com.albedor.scd.app.casehistory2.CaseHistoryClearer;
import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.casehistory2.CaseHistoryPresenter;
import com.albedor.scd.app.casehistory2.CaseHistoryService;
import com.albedor.scd.app.casehistory2.CaseHistoryServiceImpl;
import com.albedor.scd.app.casehistory2.CaseHistoryView;
import com.albedor.scd.app.casehistory.storage.DefaultCaseHistoryStore;
import com.albedor.scd.app.services.casehistory.network.cancelcase.CancelHistoryCaseClient;
import com.albedor.scd.app.services.casehistory.network.cancelcase.CancelHistoryCaseService;
import com.albedor.scd.app.services.casehistory.network.getcases.HistoryCaseClient;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.jvm.internal.Intrinsics;

public final class CaseHistoryModule {

  /**
   * Value holder for the module's inputs; equality and hash go by both references, and toString
   * labels it Config.
   */
  public static final class ModuleDependencies {

    private final ApplicationComponent coreDependency;
    private final MwsSdk mwsDependency;

    public ModuleDependencies(ApplicationComponent tpmwCoreDependency, MwsSdk mwsDependency) {
      Intrinsics.checkNotNullParameter(tpmwCoreDependency, "tpmwCoreDependency");
      Intrinsics.checkNotNullParameter(mwsDependency, "mwsDependency");
      coreDependency = tpmwCoreDependency;
      this.mwsDependency = mwsDependency;
    }

    public final MwsSdk getMwsDependency() {
      return mwsDependency;
    }

    public final ApplicationComponent getCoreDependency() {
      return coreDependency;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof ModuleDependencies)) {
        return false;
      }
      ModuleDependencies that = (ModuleDependencies) other;
      if (!Intrinsics.areEqual(coreDependency, that.coreDependency)) {
        return false;
      }
      if (!Intrinsics.areEqual(mwsDependency, that.mwsDependency)) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier combination of both fields; neither can be null because the
      // constructor rejects nulls.
      return (coreDependency.hashCode() * 31) + mwsDependency.hashCode();
    }

    @Override
    public String toString() {
      return "Config(tpmwCoreDependency=" + coreDependency + ", mwsDependency=" + mwsDependency
          + ")";
    }
  }

  private final CaseHistoryClearable clearable;
  private final CaseHistoryService service;
  private final CaseHistoryView view;
  private final CaseHistoryController presenter;
  private final CancelHistoryCaseService cancelCaseService;

  public CaseHistoryModule(ModuleDependencies config) {
    DefaultCaseHistoryStore caseHistoryRepository;
    Intrinsics.checkNotNullParameter(config, "config");
    // The store is created once here and passed to every collaborator below, which is what keeps
    // the service, presenter and clearer looking at the same data.
    caseHistoryRepository = DefaultCaseHistoryStore.create(
        config.getCoreDependency().getApplication(),
        config.getCoreDependency().getPlatformHolder().getPlatform(),
        config.getCoreDependency().getAppComponent().getStorage()
    );

    CaseHistoryServiceImpl.CaseHistoryServiceFactory factory1 =
        CaseHistoryServiceImpl.factory;

    Intrinsics.checkNotNullExpressionValue(caseHistoryRepository,"caseHistoryRepository");

    // The service only reads from the store, so it returns nothing until the presenter has fetched
    // a page.
    service = factory1.create(caseHistoryRepository);

    // This request object is reused for both network clients created below.
    CustomRequestV2 customRequestV2 = config.getMwsDependency().getSdk().customRequestProvider.get();

    CaseHistoryPresenter.CaseHistoryPresenterFactory factory2 =
        CaseHistoryPresenter.factory;

    Object companion = HistoryCaseClient.companion;

    Intrinsics.checkNotNullExpressionValue(customRequestV2, "customRequestV2");

    // The presenter fetches through HistoryCaseClient and writes results into the same store
    // handed to the service.
    presenter = factory2.create(
        new HistoryCaseClient(customRequestV2),
        caseHistoryRepository
    );

    clearable = new CaseHistoryClearer(caseHistoryRepository);
    // The cast succeeds because the factory always returns a CaseHistoryPresenter, which
    // implements both controller and view, so view and presenter are the same object.
    view = (CaseHistoryView) presenter;

    cancelCaseService = new CancelHistoryCaseClient(customRequestV2);

    // Registration is the last step, after the clearer exists, so the core component receives a
    // ready instance whose clear() empties the shared store.
    config.getCoreDependency().registerComponent(clearable);
  }

  public final CancelHistoryCaseService getCancelCaseService() {
    return cancelCaseService;
  }

  public final CaseHistoryService getCaseHistoryService() {
    return service;
  }

  public final CaseHistoryView getCaseHistoryView() {
    return view;
  }

  public final CaseHistoryController getCaseHistoryPresenter() {
    return presenter;
  }

}
