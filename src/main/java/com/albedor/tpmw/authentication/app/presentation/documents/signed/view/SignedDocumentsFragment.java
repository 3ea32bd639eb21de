/*
 * Shows the signed documents for a config passed in through the fragment arguments, with
 * swipe-to-refresh reloading them. newInstance stores the config under "documentConfig".
 * onCreateView inflates the binding and creates the error handler. onViewCreated reads the config
 * back, builds a presenter from it, attaches the inner callback and starts the first load. The
 * presenter reports through SignedDocumentsCallback: showSyncing starts the refresh spinner and
 * each of its other methods stops it. onDestroy detaches the presenter.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signed.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.FragmentDocumentsBinding;
import com.albedor.tpmw.authentication.app.feature.document.presenter.DocumentsPresenter;
import com.albedor.tpmw.authentication.app.feature.document.presenter.DocumentsView;
import com.albedor.tpmw.authentication.app.feature.document.presenter.factory.DocumentsPresenterFactory;
import com.albedor.tpmw.authentication.app.presentation.documents.signed.config.TpmwSignedDocumentsConfig;
import com.albedor.tpmw.core.app.presentation.document.signed.view.SignedDocumentViewModel;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.core.app.presentation.viewer.DocumentOpener;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;

public class SignedDocumentsFragment extends Fragment {
    /**
     * Assigned in onViewCreated and detached in onDestroy.
     */
    private DocumentsPresenter presenter;

    /**
     * Built in onCreateView from the root view's context and used only by showError.
     */
    private ErrorHandler errorHandler;

    /**
     * Set in onCreateView; every callback method reads the swipe layout or documents view through
     * it.
     */
    private FragmentDocumentsBinding binding;

    /**
     * The key must match the one used by newInstance; a missing config throws NullPointerException
     * with the given message.
     */
    private TpmwSignedDocumentsConfig readConfigFromArguments(Bundle arguments) {
        return Preconditions.checkNotNull(
                arguments.getParcelable("documentConfig"),
                "Config is reburied, but null."
        );
    }

    /**
     * The config goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static SignedDocumentsFragment newInstance(TpmwSignedDocumentsConfig config) {
        SignedDocumentsFragment fragment = new SignedDocumentsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("documentConfig", config);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentsBinding.inflate(inflater, container, false);
        errorHandler = ErrorHandler.create(binding.getRoot().getContext());

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException when getArguments() returns null, before any presenter is created.
        Bundle args = Preconditions.checkNotNull(getArguments(), "Bundle is required, but null.");
        SignedDocumentsCallback callback = new SignedDocumentsCallback();
        // The callback is attached before loadDocuments so the first results have somewhere to go.
        presenter = DocumentsPresenterFactory.create(readConfigFromArguments(args));
        presenter.attach(callback);
        presenter.loadDocuments();
        // Each pull-to-refresh runs the same loadDocuments call as the initial load.
        binding.swipeRefresh.setOnRefreshListener(presenter::loadDocuments);
        binding.swipeRefresh.setEnabled(true);
    }

    /**
     * Inner class so the presenter callbacks can reach the fragment's binding and error handler.
     */
    private class SignedDocumentsCallback implements DocumentsView {

        @Override
        public void showError(CoreException exception) {
            // The spinner stops before the error is shown, so a failed load does not leave it
            // running.
            binding.swipeRefresh.setRefreshing(false);
            errorHandler.handle(exception);
        }

        @Override
        public void showSyncing() {
            binding.swipeRefresh.setRefreshing(true);
        }

        @Override
        public void showDocuments(List<SignedDocumentViewModel> documents) {
            binding.swipeRefresh.setRefreshing(false);
            // The documents view is made visible only here; showError and showEmpty leave its
            // visibility as it was.
            binding.documentsView.setVisibility(View.VISIBLE);
            binding.documentsView.setDocuments(documents);
        }

        @Override
        public void showDocument(SignedDocumentViewModel document) {
            binding.swipeRefresh.setRefreshing(false);
            // After a single document is opened, the host activity is finished when getActivity() returns
            // one.
            DocumentOpener.open(getContext(), document);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void showEmpty() {
            binding.swipeRefresh.setRefreshing(false);
            // An empty result shows an info message with localized texts and leaves the list view
            // untouched.
            TopMessage.forContext(binding.getRoot().getContext()).show(
                    TopMessage
                            .infoBuilder()
                            .setTitle(Localization.getString(R.string.auth_signedDocuments_documentsNotPresentTitle))
                            .setMessage(Localization.getString(R.string.auth_signedDocuments_documentsNotPresentMessage))
                            .build()
            );
        }
    }
}
