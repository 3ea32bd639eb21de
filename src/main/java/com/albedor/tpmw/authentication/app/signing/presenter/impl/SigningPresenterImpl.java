/*
 * Loads the documents for one authentication step and signs them, each time running the service
 * call in a BackgroundTask and passing the outcome to the view through runWithView. onCreate
 * starts loading right away, while signDocuments is driven later by the view. Both loading and
 * signing failures end in the same showError call on the view.
 */
package com.albedor.tpmw.authentication.app.signing.presenter.impl;

import com.albedor.tpmw.authentication.app.feature.document.DocumentMapper;
import com.albedor.tpmw.authentication.app.signing.presenter.SigningPresenter;
import com.albedor.tpmw.authentication.app.signing.presenter.SigningView;
import com.albedor.tpmw.authentication.document.signing.Document;
import com.albedor.tpmw.authentication.documents.signing.DocumentService;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.document.signing.view.DocumentViewModel;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SigningPresenterImpl extends SigningPresenter {

  private final Logger logger = LoggerFactory.getLogger(SigningPresenterImpl.class);

  private final AuthStep authParams;
  private final DocumentService documentService;
  private final DocumentMapper documentMapper;

  /**
   * Package-private; outside callers go through create, which makes a fresh DocumentMapper.
   */
  SigningPresenterImpl(AuthStep authParams, DocumentService documentService,
                       DocumentMapper documentMapper) {

    this.authParams = authParams;
    this.documentService = documentService;
    this.documentMapper = documentMapper;
  }

  public static SigningPresenter create(AuthStep authParams, DocumentService documentService) {
    DocumentMapper documentMapper = new DocumentMapper();
    return new SigningPresenterImpl(authParams, documentService, documentMapper);
  }

  private void onDocumentsLoaded(List<DocumentViewModel> documents) {
    logger.debug("Documents loaded.");
    runWithView(v -> v.showDocuments(documents));
  }

  private void onLoadError(CoreException error) {
    runWithView(v -> v.showError(error));
  }

  private void onSigningSuccess(AuthStepResult authStepResult) {
    logger.debug("Document signing successful.");
    runWithView(v -> v.showSigningResult(authStepResult));
  }

  private void onSigningError(CoreException error) {
    runWithView(v-> v.showError(error));
  }

  /**
   * Uses the stored authParams, so the step being signed is always the one the presenter was
   * created for.
   */
  private AuthStepResult sign(List<TextValue> documents) throws CoreException {
    return documentService.sign(authParams, documents);
  }

  /**
   * The parameter shadows the field; onCreate passes that same field in through setInput, so both
   * hold the same step. Documents from the service are turned into view models before they reach
   * the view.
   */
  private List<DocumentViewModel> loadDocuments(AuthStep authParams) throws CoreException {
    logger.debug("Preparing (loading) the documents to sign.");
    List<Document> documents = documentService.getDocuments(authParams);
    return documentMapper.toSigningViewModels(documents);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // The view switches to loading first; onDocumentsLoaded or onLoadError later replaces that
    // state.
    runWithView(SigningView::showLoading);
    BackgroundTask.of(this::loadDocuments)
        .setInput(authParams)
        .setCompletedCallback(this::onDocumentsLoaded)
        .setFailureCallback(this::onLoadError)
        .execute();
  }

  @Override
  public void signDocuments(List<TextValue> documents) {
    // The view enters its signing state first; the task then calls the service with the given list
    // and hands the result or the error to the matching callback.
    runWithView(SigningView::startSigning);
    BackgroundTask.ofSupplier(() -> this.sign(documents))
        .setCompletedCallback(this::onSigningSuccess)
        .setFailureCallback(this::onSigningError)
        .execute();
  }
}
