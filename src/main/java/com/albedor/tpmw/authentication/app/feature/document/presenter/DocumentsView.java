package com.albedor.tpmw.authentication.app.feature.document.presenter;

import com.albedor.tpmw.core.app.presentation.document.signed.view.SignedDocumentViewModel;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * Displays view model for signed documents.
 */
public interface DocumentsView {

    /**
     * Show in empty state.
     */
    void showEmpty();

    /**
     * Shows a list of the models.
     *
     * @param documents
     *         the display documents.
     */
    void showDocuments(List<SignedDocumentViewModel> documents);

    /**
     * Shows a single document with the model.
     *
     * @param document
     *         model to show
     */
    void showDocument(SignedDocumentViewModel document);

    /**
     * Shows that the model is currently loading.
     */
    void showSyncing();

    /**
     * Shows that there was an error with loading the data.
     *
     * @param error
     *         exception for updating the data.
     */
    void showError(CoreException error);

}
