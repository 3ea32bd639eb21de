package com.albedor.tpmw.authentication.app.feature.document.presenter.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.feature.document.presenter.DocumentsPresenter;
import com.albedor.tpmw.authentication.app.feature.document.presenter.impl.DocumentsPresenterImpl;
import com.albedor.tpmw.authentication.app.presentation.documents.signed.config.TpmwSignedDocumentsConfig;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;

/**
 * Creates Presenter to handle signed TPMW documents.
 */
public final class DocumentsPresenterFactory {

    /**
     * Creates the appropriate presenter for the given configuration.
     *
     * @param config
     *         {@link TpmwSignedDocumentsConfig} with configuration data for presentation.
     * @return the signed TPMW documents presenter
     */
    public static DocumentsPresenter create(TpmwSignedDocumentsConfig config) {
        // Argument order must match create(). getClientSessionState supplies the documents
        // repository, getResultCache the sync notifier, and getClientSession the document store.
        AuthenticationComponent component = AuthApp.getDependency();

        return DocumentsPresenterImpl.create(component.getClientSessionState(), component.getResultCache(),
                component.getClientSession(), config);
    }
}
