/*
 * Builds the statement list and statement PDF pieces from the injected dependencies and exposes
 * them through getters. Statement lists flow from the statements request into StatementCache,
 * which StatementListLoader syncs on the background worker and reports through StatementNotifier.
 * PDFs flow from StatementPdfLoader into PdfTaskRegistry, which writes them to
 * SharedPrefsPdfStorage and publishes results to PdfNotifier. The displayer and the provider share
 * that one registry, and the loader and the PDF storage are registered with the core component.
 */
package com.albedor.tpmw.issuingaccount.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.pdf.DefaultPdfDisplayer;
import com.albedor.tpmw.core.pdf.DefaultPdfProvider;
import com.albedor.tpmw.core.pdf.PdfDisplayer;
import com.albedor.tpmw.core.pdf.PdfNotifier;
import com.albedor.tpmw.core.pdf.PdfObservable;
import com.albedor.tpmw.core.pdf.PdfProvider;
import com.albedor.tpmw.core.pdf.PdfTaskRegistry;
import com.albedor.tpmw.issuingaccount.statements.StatementCache;
import com.albedor.tpmw.issuingaccount.statements.StatementFinder;
import com.albedor.tpmw.issuingaccount.statements.StatementListLoader;
import com.albedor.tpmw.issuingaccount.statements.StatementNotifier;
import com.albedor.tpmw.issuingaccount.statements.StatementObserver;
import com.albedor.tpmw.issuingaccount.statements.StatementUpdater;
import com.albedor.tpmw.issuingaccount.statements.pdf.StatementPdfLoader;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.requests.ServiceRequestFactory;
import com.albedor.tpmw.storage.pdf.SharedPrefsPdfStorage;

public class StatementConfig {
  private final StatementListLoader statementLoader;
  private final PdfNotifier pdfCache;
  private final PdfProvider statementFacade;
  private final PdfDisplayer pdfService;
  private final StatementNotifier statementsObserver;

  public StatementConfig(StatementDependencies dependencies) {
    final ApplicationComponent coreDependencies = dependencies.getTpmwCoreDependency();
    final ServiceRequestFactory requestFactory = dependencies.getMwsDependency().getSdk();

    // Created first because the loader below reports to it as its cache listener;
    // getStatementsObserver returns this same object, so listeners added there receive sync
    // results.
    this.statementsObserver = new StatementNotifier();
    final StatementCache statementCache = StatementCache.create(
        coreDependencies.getApplication(),
        coreDependencies.getPlatformHolder().getStringEncryptor(),
        coreDependencies.getAppComponent().getClock(),
        dependencies.getMwsDependency().getSdk().getStatementsRequest.get()
    );


    statementLoader = StatementListLoader.create(
        coreDependencies.getBackgroundWorker(),
        statementsObserver,
        statementCache,
        coreDependencies.getAppComponent().getClock()
    );
    // The loader implements Clearable; registering it hands it to the core component together with
    // the PDF storage below.
    coreDependencies.registerComponent(statementLoader);

    final SharedPrefsPdfStorage pdfStorage = SharedPrefsPdfStorage.create(
        coreDependencies.getApplication(),
        coreDependencies.getAppComponent().getClock(),
        coreDependencies.getAppBundle(),
        "ff4a3cb4-4688-11ea-b77f-2e728ce88125");
    coreDependencies.registerComponent(pdfStorage);
    final StatementPdfLoader pdfLoader =
        new StatementPdfLoader(requestFactory.getStatementPdfRequest.get());
    // Created before the registry because the registry publishes PDF results to it; getPdfCache
    // returns it typed as a PdfObservable.
    this.pdfCache = new PdfNotifier();
    final PdfTaskRegistry pdfTasks = PdfTaskRegistry.create(coreDependencies.getBackgroundWorker(),
        pdfStorage,
        pdfLoader,
        pdfCache,
        coreDependencies.getAppComponent().getClock()
    );
    // The displayer and the provider share pdfTasks, and the provider also reads pdfStorage
    // directly, which is the same storage the registry writes to.
    this.pdfService = new DefaultPdfDisplayer(pdfTasks);
    statementFacade = new DefaultPdfProvider(pdfStorage, pdfTasks);
  }

  public PdfProvider getStatementFacade() {
    return statementFacade;
  }

  public PdfObservable getPdfCache() {
    return pdfCache;
  }

  public PdfDisplayer getPdfService() {
    return pdfService;
  }

  /**
   * getStatementLoader and getStatementSyncer return the same loader, typed as a finder and as an
   * updater.
   */
  public StatementFinder getStatementLoader() {
    return statementLoader;
  }

  public StatementObserver getStatementsObserver() {
    return statementsObserver;
  }

  public StatementUpdater getStatementSyncer() {
    return statementLoader;
  }

  public abstract static class StatementDependencies {

    public abstract ApplicationComponent getTpmwCoreDependency();

    public abstract MwsSdk getMwsDependency();

    public static StatementDependenciesBuilder builder() {
      return new StatementDependenciesValue.StatementDependenciesValueBuilder();
    }

    public abstract static class StatementDependenciesBuilder {
      public abstract StatementDependenciesBuilder setApplicationComponent(ApplicationComponent value);

      public abstract StatementDependenciesBuilder setMwsSdk(MwsSdk value);

      public abstract StatementDependencies build();
    }
  }
}
