package com.albedor.scd.app.casehistory.di;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.casehistory2.CaseHistoryService;
import com.albedor.scd.app.casehistory.module.CaseHistoryModule;
import com.albedor.scd.app.casehistory.CaseHistoryPresenter;
import com.albedor.scd.app.casehistory.list.CaseHistoryListBuilder;
import com.albedor.scd.app.casehistory.list.CaseHistoryPresenterImpl;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModelMapper;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Injection factory for case history presenter.
 */
public final class CaseHistoryPresenterFactory {

	/**
	 * Single shared instance; the private constructor prevents others from being made.
	 */
	public static final CaseHistoryPresenterFactory INSTANCE = new CaseHistoryPresenterFactory();

	private CaseHistoryPresenterFactory() {
	}

	/**
	 * Factory method to create a case history presenter.
	 *
	 * @return a new instance of the case history presenter
	 */
	public static CaseHistoryPresenter createPresenter() {
		// One module supplies three collaborators. getCaseHistoryPresenter returns the controller
		// and getCaseHistoryView returns the subject. The presenter receives them as synchronizer
		// and subject.
		final CaseHistoryModule secureStore = ServiceLocator.getSecureStore();

		final CaseHistoryController caseHistoryController = secureStore.getCaseHistoryPresenter();
		final CaseHistoryService caseHistoryService = secureStore.getCaseHistoryService();
		final com.albedor.scd.app.casehistory2.CaseHistoryView subject = secureStore.getCaseHistoryView();
		// Each call creates a new builder with its own empty map, so two presenters never share
		// grouped cases.
		final CaseHistoryListBuilder caseHistoryListBuilder = CaseHistoryListBuilder.FACTORY.create();
		final HistoryCaseViewModelMapper.Factory factory = HistoryCaseViewModelMapper.Companion;
		final Application application = TpmwCoreApp.getCoreDependency().application();
		Intrinsics.checkNotNullExpressionValue(application, "tpmwCoreDependency().application()");
		// The mapper is created from the application taken from the core dependency.
		final HistoryCaseViewModelMapper mapper = factory.create(application);


		return new CaseHistoryPresenterImpl(caseHistoryController, caseHistoryService, subject, caseHistoryListBuilder,
				mapper);
	}
}
