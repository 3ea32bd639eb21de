/*
 * Converts document domain objects into presentation view models: signed documents become
 * SignedDocumentViewModel with their timestamp, and documents for signing become DocumentViewModel
 * without one. Both conversions copy id, version, content and title one to one and translate the
 * content type through mapContentType, which is the only step that can fail.
 */
package com.albedor.tpmw.authentication.app.feature.document;

import com.albedor.tpmw.authentication.document.DocumentContent.ContentType;
import com.albedor.tpmw.authentication.documents.signed.TpmwSignedDocument;
import com.albedor.tpmw.authentication.document.signing.Document;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.core.app.presentation.content.DocumentPresentation;
import com.albedor.tpmw.core.app.presentation.document.signed.view.SignedDocumentViewModel;
import com.albedor.tpmw.core.app.presentation.document.signing.view.DocumentViewModel;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.List;

public class DocumentMapper {

    /**
     * Translates URL, HTML and TEXT to the presentation enum constant of the same name; any other
     * constant throws a CoreException built from AuthErrors.documentSigningError, with the value
     * named in its message.
     */
    private DocumentPresentation.ContentType mapContentType(ContentType contentType)
            throws CoreException {
        switch (contentType) {
            case URL:
                return DocumentPresentation.ContentType.URL;
            case HTML:
                return DocumentPresentation.ContentType.HTML;
            case TEXT:
                return DocumentPresentation.ContentType.TEXT;
            default:
                throw CoreException.forError(AuthErrors.documentSigningError()).withMessage(
                        "Unknown or unsupported contentType of TPMW document: " + contentType).build();
        }
    }

    /**
     * Maps the given TpmwSignedDocuments to SignedDocumentViewModels.
     *
     * @param signedDocuments the list of signed documents to map
     */
    public List<SignedDocumentViewModel> toDocumentViewModels(List<TpmwSignedDocument> signedDocuments)
            throws CoreException {
        // A fresh list in input order; an empty input gives an empty list, and one document with
        // an unsupported content type aborts the whole call, so no partial list is returned.
        List<SignedDocumentViewModel> documents = new ArrayList<>();
        for (TpmwSignedDocument signedDocument : signedDocuments) {
            SignedDocumentViewModel document = SignedDocumentViewModel.builder()
                    .id(signedDocument.getId())
                    .version(signedDocument.getVersion())
                    .content(signedDocument.getContent())
                    .title(signedDocument.getTitle())
                    .timestamp(signedDocument.getTimestamp())
                    .contentType(mapContentType(signedDocument.getContentType()))
                    .build();
            documents.add(document);
        }
        return documents;
    }

    /**
     * Maps the given documents to signing view models.
     *
     * @param documents the list of documents to map
     */
    public List<DocumentViewModel> toSigningViewModels(List<Document> documents) throws CoreException {
        List<DocumentViewModel> signingViewModels = new ArrayList<>();

        for (Document document : documents) {
            DocumentViewModel signingViewModel = DocumentViewModel.builder()
                    .id(document.getId())
                    .version(document.getVersion())
                    .content(document.getContent())
                    .title(document.getTitle())
                    .contentType(mapContentType(document.getContentType()))
                    .build();
            signingViewModels.add(signingViewModel);
        }

        return signingViewModels;
    }

}
