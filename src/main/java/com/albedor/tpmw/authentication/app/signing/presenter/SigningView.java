/*
 * Callbacks the signing presenter drives: show a loading state, show loaded documents, start
 * signing, deliver the step result, or report an error.
 */
package com.albedor.tpmw.authentication.app.signing.presenter;

import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.document.signing.view.DocumentViewModel;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

public interface SigningView {
  void showDocuments(List<DocumentViewModel> documents);
  void showLoading();
  void startSigning();
  void showSigningResult(AuthStepResult authStepResult);
  void showError(CoreException error);
}
