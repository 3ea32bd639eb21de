/*
 * Builds a case history presenter for one case id from collaborators held by the module that
 * ServiceLocator.getSecureStore() returns. The module's case history controller, case service and
 * cancel service are handed to CaseHistoryPresenterImpl.factory. A view model mapper created from
 * the core application is passed along with them. Each call yields a new presenter and a new
 * mapper.
 */
package com.albedor.scd.app.core.casehistory.mvp.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.casehistory.mvp.CaseHistoryPresenter;
import com.albedor.scd.app.g.e.history.presenter.CaseHistoryPresenterImpl;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModelMapper;
import com.albedor.scd.app.casehistory.module.CaseHistoryModule;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class CaseHistoryFactory {
    public static final CaseHistoryFactory instance = new CaseHistoryFactory();

    private CaseHistoryFactory() {
    }

    public static CaseHistoryPresenter create(TextValue historyCaseId) {
        CaseHistoryModule module = ServiceLocator.getSecureStore();
        return CaseHistoryPresenterImpl.factory.create(historyCaseId, module.getCaseHistoryPresenter(), module.getCaseHistoryService(), module.getCancelCaseService(),
                HistoryCaseViewModelMapper.Companion.create(TpmwCoreApp.getCoreDependency().application()));
    }
}
