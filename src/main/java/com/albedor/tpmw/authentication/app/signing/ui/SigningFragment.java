/*
 * Android fragment for the document signing step of the authentication flow, acting as the
 * SigningView of a presenter. The presenter is created in initWithAuthData, attached in
 * onViewCreated and detached in releaseResources, so initWithAuthData must run before the view is
 * created. onCreateView hides the document list and builds an error handler whose unknown-error
 * case calls failWith. Loaded documents are kept so that, when the user signs, their text values
 * go back to the presenter; a result is passed to finishWithResult.
 */
package com.albedor.tpmw.authentication.app.signing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.FragmentDocumentSigningAuthBinding;
import com.albedor.tpmw.authentication.app.signing.presenter.SigningPresenter;
import com.albedor.tpmw.authentication.app.signing.presenter.SigningView;
import com.albedor.tpmw.authentication.app.signing.presenter.factory.SigningPresenterFactory;
import com.albedor.tpmw.authentication.app.presentation.documents.signing.config.DocumentSigningAuthConfig;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.app.presentation.document.signing.view.DocumentViewModel;
import com.albedor.tpmw.core.app.presentation.document.signing.view.TpmwDocumentSigningView;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.ArrayList;
import java.util.List;

public class SigningFragment
    extends AuthFragment<DocumentSigningAuthConfig>
    implements SigningView {

  private ErrorHandler errorHandler;
  private FragmentDocumentSigningAuthBinding binding;
  private SigningPresenter presenter;
  /**
   * Starts as an empty list and is replaced in showDocuments; signing before any load sends an
   * empty list.
   */
  private List<DocumentViewModel> documents = new ArrayList<>();

  public static SigningFragment newInstance(DocumentSigningAuthConfig config) {
    SigningFragment fragment = new SigningFragment();
    fragment.setConfig(config);
    return fragment;
  }

  /**
   * Errors the copied handler set treats as unknown are passed to failWith; the error view is not
   * used.
   */
  private void handleError(ErrorView errorView, CoreException error) {
    failWith(error);
  }

  /**
   * The close icon and its listener are added only when the config allows cancelling; otherwise
   * the toolbar has no navigation action.
   */
  private void setupToolbar(Toolbar toolbar, DocumentSigningAuthConfig config) {
    toolbar.setTitle(Localization.getString(config.getTitle()));

    if (config.isCancellable()) {
      toolbar.setNavigationIcon(R.drawable.tpmw_ic_close);
      toolbar.setNavigationOnClickListener(new ToolbarCloseListener());
    }
  }

  /**
   * Starts from a copy of the core error handler setup and replaces only its unknown-error action;
   * protected so a subclass can extend the builder before onCreateView builds it.
   */
  protected ErrorHandler.ErrorHandlerBuilder createErrorHandler() {
    return ErrorHandler
        .copyBuilder()
        .setUnknownErrorHandler(this::handleError);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    errorHandler = createErrorHandler().build(requireContext());
    DocumentSigningAuthConfig config = getConfig();
    binding = FragmentDocumentSigningAuthBinding.inflate(inflater, container, false);
    // Hidden until showDocuments makes it visible, so no empty list is shown while loading.
    binding.documentsView.setVisibility(View.GONE);
    binding.documentsView.setDescription(config.getDescription());
    binding.documentsView.setSigningFinishedListener(new SigningFinishedListener());
    setupToolbar(binding.toolbar, config);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // presenter must already have been set by initWithAuthData, or this call throws
    // NullPointerException.
    presenter.attach(this);
  }

  @Override
  protected void initWithAuthData(AuthStep authParams) {
    presenter = SigningPresenterFactory.create(authParams);
  }

  @Override
  protected void releaseResources() {
    // The null check lets this run more than once, or before any presenter exists.
    if (presenter != null) {
      presenter.detach();
      presenter = null;
    }
  }

  @Override
  public void showError(CoreException error) {
    // Clears the progress indicator and the document list before delegating, so the loading state
    // does not stay on screen behind the error display.
    binding.progress.setVisibility(View.GONE);
    binding.documentsView.hideDocuments();
    errorHandler.handle(error);
  }

  @Override
  public void showDocuments(List<DocumentViewModel> documents) {
    this.documents = documents;
    binding.documentsView.setDocuments(documents);
    binding.progress.setVisibility(View.GONE);
    binding.documentsView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading() {
    binding.progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void startSigning() {
    binding.documentsView.startSigning();
  }

  @Override
  public void showSigningResult(AuthStepResult authStepResult) {
    finishWithResult(authStepResult);
  }

  private class ToolbarCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      finishFlow();
    }
  }

  /**
   * Converts each loaded view model to its TextValue, in list order, and asks the presenter to
   * sign them.
   */
  private class SigningFinishedListener implements TpmwDocumentSigningView.OnSignListener {
    @Override
    public void onSign() {
      List<TextValue> documents = new ArrayList<>();
      for (DocumentViewModel documentViewModel : SigningFragment.this.documents) {
        documents.add(documentViewModel.getTextValue());
      }
      presenter.signDocuments(documents);
    }
  }
}
