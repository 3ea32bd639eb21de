package com.albedor.tpmw.authentication.app.feature.document.presenter;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter for the Documents.
 */
public abstract class DocumentsPresenter extends BasePresenter<DocumentsView> {

    /**
     * Loads the documents.
     *
     * Analyzes the current state (error, success, running update) and reacts accordingly.
     */
    public abstract void loadDocuments();

}
