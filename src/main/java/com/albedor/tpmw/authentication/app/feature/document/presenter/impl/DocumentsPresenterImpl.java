/*
 * Shows the signed documents of the document type named in TpmwSignedDocumentsConfig and keeps
 * them in step with synchronisation. loadDocuments reads that type's SyncStatus through
 * BackgroundTask. After an earlier successful sync the stored documents are loaded, mapped by
 * DocumentMapper and shown; otherwise a forced sync is requested from the sync manager of
 * documentsRepository. Between onCreate and onDestroy the presenter listens on syncNotifier, and
 * events for its own type either reload documents or re-read the status to show progress, an error
 * or the refreshed list. Every result reaches the view through runWithView.
 */
package com.albedor.tpmw.authentication.app.feature.document.presenter.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.feature.document.DocumentMapper;
import com.albedor.tpmw.authentication.app.feature.document.presenter.DocumentsPresenter;
import com.albedor.tpmw.authentication.app.feature.document.presenter.DocumentsView;
import com.albedor.tpmw.authentication.app.presentation.documents.signed.config.TpmwSignedDocumentsConfig;
import com.albedor.tpmw.authentication.documents.signed.CsrRequest;
import com.albedor.tpmw.authentication.documents.signed.DocumentStore;
import com.albedor.tpmw.authentication.documents.signed.LoginContainerBinding;
import com.albedor.tpmw.core.app.presentation.document.signed.view.SignedDocumentViewModel;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentsPresenterImpl extends DocumentsPresenter implements CsrRequest.Listener {

    private final Logger log = LoggerFactory.getLogger(DocumentsPresenterImpl.class);

    private final LoginContainerBinding documentsRepository;
    private final CsrRequest syncNotifier;
    private final DocumentStore documentStore;
    private final DocumentMapper mapper;
    private final DocumentSorter sorter;
    private final TpmwSignedDocumentsConfig config;

    /**
     * Package-private; create supplies a new DocumentMapper and DocumentSorter, while this
     * constructor takes them from the caller.
     */
    DocumentsPresenterImpl(LoginContainerBinding documentsRepository, CsrRequest syncNotifier,
                           DocumentStore documentStore, DocumentMapper mapper, DocumentSorter sorter,
                           TpmwSignedDocumentsConfig config) {
        this.documentsRepository = documentsRepository;
        this.syncNotifier = syncNotifier;
        this.documentStore = documentStore;
        this.mapper = mapper;
        this.sorter = sorter;
        this.config = config;
    }

    /**
     * Creates the implementation of this presenter.
     *
     * @param documentsRepository
     *         Repository to access the TPMW documents to check their synchronisation state.
     * @param syncNotifier
     *         Notifies about document synchronisation changes in order to update the UI accordingly.
     * @param documentStore
     *         Provides repository access to the storage for the signed TPMW documents.
     * @param config
     *         {@link TpmwSignedDocumentsConfig} with configuration data for presentation.
     * @return this presenter's implementation.
     */
    public static DocumentsPresenterImpl create(LoginContainerBinding documentsRepository,
                                                CsrRequest syncNotifier,
                                                DocumentStore documentStore,
                                                TpmwSignedDocumentsConfig config) {
        DocumentMapper mapper = new DocumentMapper();
        DocumentSorter sorter = new DocumentSorter();

        return new DocumentsPresenterImpl(documentsRepository, syncNotifier, documentStore, mapper, sorter, config);
    }

    /**
     * Chooses the view call by list size. No documents gives showEmpty and one gives showDocument.
     * More than one gives either the newest document alone, when the config asks for the latest
     * version only, or the whole list sorted newest first. For timestamps 100, 300, 200 that is
     * the 300 document, or the order 300, 200, 100.
     */
    private void showDocumentList(List<SignedDocumentViewModel> viewModelList) {
        if (viewModelList.isEmpty()) {
            runWithView(DocumentsView::showEmpty);
        } else if (viewModelList.size() == 1) {
            runWithView(view -> view.showDocument(viewModelList.get(0)));
        } else if (config.isShowLatestDocumentVersionOnly()) {
            Optional<SignedDocumentViewModel> lastDocument = LastDocumentFinder.findLatest(viewModelList);

            if (lastDocument.isPresent()) {
                runWithView(view -> view.showDocument(lastDocument.get()));
            } else {
                log.debug("Could not get the last document, even though view model list is not empty!");
                runWithView(DocumentsView::showEmpty);
            }
        } else {
            // The sorter reorders viewModelList itself, so sortedList is the same list instance.
            List<SignedDocumentViewModel> sortedList = sorter.sort(viewModelList);
            runWithView(view -> view.showDocuments(sortedList));
        }
    }

    private void showFailure(CoreException exception) {
        runWithView(view -> view.showError(exception));
    }

    /**
     * While a sync runs, the view shows progress. Once it has finished, a failed last try shows
     * the error, and a finished sync without an exception reloads the documents.
     */
    private void onSyncStateResult(SyncStatus syncState) {
        if (syncState.isSyncInProgress()) {
            log.debug("Sync state changed but not handled as not finished yet.");
            runWithView(DocumentsView::showSyncing);
        } else {
            Optional<CoreException> lastTryException = syncState.getLastTryException();
            if (lastTryException.isPresent()) {
                showLoadError(lastTryException.get());
            } else {
                reloadDocuments();
            }
        }
    }

    /**
     * With an earlier successful sync the stored documents are reloaded; without one a sync is
     * requested with SyncPolicy.forcePolicy for the configured type, and the view is not updated
     * by this call.
     */
    private void onSyncStatus(SyncStatus syncState) {
        if (syncState.hasLastSuccess()) {
            reloadDocuments();
        } else {
            documentsRepository.getSyncManager(config.getDocumentType()).requestSync(SyncPolicy.forcePolicy());
        }
    }

    private void showSyncError(CoreException exception) {
        runWithView(v -> v.showError(exception));
    }

    private void showLoadError(CoreException exception) {
        runWithView(v -> v.showError(exception));
    }

    private void onDocumentsLoaded(Void params, List<SignedDocumentViewModel> result) {
        showDocumentList(result);
    }

    private void onDocumentsLoadFailed(Void params, CoreException throwable) {
        showFailure(throwable);
    }

    /**
     * Reads the stored signed documents for the configured type and maps them; a CoreException
     * from the store or from an unsupported content type goes to onDocumentsLoadFailed.
     */
    private List<SignedDocumentViewModel> fetchDocuments() throws CoreException {
        return mapper.toDocumentViewModels(documentStore.get(config.getDocumentType()));
    }

    /**
     * Each call starts a separate BackgroundTask, and every completion calls showDocumentList
     * again.
     */
    private void reloadDocuments() {
        BackgroundTask.ofSupplier(this::fetchDocuments).setCompletedHandler(this::onDocumentsLoaded)
                .setFailedHandler(this::onDocumentsLoadFailed).execute();
    }

    private SyncStatus fetchSyncState() throws CoreException {
        return documentStore.getSyncStatus(config.getDocumentType());
    }

    private void onSyncStateFetched(Void params, SyncStatus syncState) {
        onSyncStatus(syncState);
    }

    private void showReloadError(CoreException exception) {
        runWithView(v -> v.showError(exception));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Registration starts sync callbacks for the presenter's lifetime; onDestroy removes it
        // again before calling super.onDestroy.
        syncNotifier.addListener(this);
    }

    @Override
    protected void onDestroy() {
        syncNotifier.removeListener(this);

        super.onDestroy();
    }

    @Override
    public void loadDocuments() {
        // First step of loading: only the sync status is read here, and onSyncStatus decides
        // between loading documents and requesting a sync; a failure to read the status goes to
        // the view as an error.
        BackgroundTask.ofSupplier(this::fetchSyncState).setCompletedHandler(this::onSyncStateFetched)
                .setFailureCallback(this::showReloadError).execute();
    }

    /**
     * Takes the type from the callback, which onSyncStateChanged has already matched against the
     * configured type.
     */
    private SyncStatus fetchSyncStateFor(String documentType) throws CoreException {
        return documentStore.getSyncStatus(documentType);
    }

    private void onSyncStateLoaded(Void params, SyncStatus syncState) {
        onSyncStateResult(syncState);
    }

    @Override
    public void onSyncStarted(String documentType) {
        // Events for other document types are ignored; for this type the documents currently in
        // the store are reloaded when a sync starts.
        if (config.getDocumentType().equals(documentType)) {
            reloadDocuments();
        }
    }

    @Override
    public void onSyncStateChanged(String documentType) {
        // Callbacks for other document types are ignored. For this type the sync status is read
        // again and passed to onSyncStateResult, which shows progress, the last error or the
        // reloaded documents.
        if (config.getDocumentType().equals(documentType)) {
            log.debug("Sync state has changed, so reload documents.");
            BackgroundTask.ofSupplier(() -> fetchSyncStateFor(documentType))
                    .setCompletedHandler(this::onSyncStateLoaded)
                    .setFailureCallback(this::showSyncError)
                    .execute();
        }
    }
}
