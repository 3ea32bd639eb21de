/*
 * Loads the documents of a document signing step and then signs the ones the user accepts. The
 * documents come from the step's start data when it carries DocumentSigning values, and otherwise
 * from a start request to the server. Either way the service keeps the request id and the app
 * instance challenge, so the following sign call can send them back, with the challenge signed by
 * the AppInstanceSigner. getDocuments must therefore run before sign, and a later getDocuments
 * replaces the kept pair.
 */
package com.albedor.tpmw.authentication.documents.signing;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.document.DocumentContent;
import com.albedor.tpmw.authentication.document.signing.Document;
import com.albedor.tpmw.authentication.document.signing.DocumentSigning;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.CheckDocumentSigningAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.FinishDocumentSigningAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.MwsDocumentDtoV2;
import com.albedor.tpmw.mws.v2.authentication.documentsigning.StartDocumentSigningAuthRequestV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the {@link DocumentService}.
 */
public final class DocumentServiceFactory {

    private DocumentServiceFactory() {
    }

    public static DocumentService create(StartDocumentSigningAuthRequestV2 startRequest,
                                         FinishDocumentSigningAuthRequestV2 finishRequest,
                                         CheckDocumentSigningAuthRequestV2 checkRequest,
                                         AppInstanceSigner signer) {
        return new SigningService(startRequest, finishRequest, signer);
    }

    /**
     * Keeps the challenge of the last loaded step for the signing that answers it.
     */
    private static final class SigningService implements DocumentService {
        private final StartDocumentSigningAuthRequestV2 startRequest;
        private final FinishDocumentSigningAuthRequestV2 finishRequest;
        private final AppInstanceSigner signer;

        /**
         * Null until getDocuments runs; sign checks it to reject signing before the documents are
         * loaded.
         */
        private String requestId;
        private String appInstanceChallenge;

        SigningService(StartDocumentSigningAuthRequestV2 startRequest,
                       FinishDocumentSigningAuthRequestV2 finishRequest,
                       AppInstanceSigner signer) {
            this.startRequest = startRequest;
            this.finishRequest = finishRequest;
            this.signer = signer;
        }

        @Override
        public synchronized List<Document> getDocuments(AuthStep step) throws CoreException {
            // Start data of any other type, or none at all, falls through to the start request.
            if (step.getStartData().isPresent() && step.getStartData().get() instanceof DocumentSigning) {
                DocumentSigning signing = (DocumentSigning) step.getStartData().get();
                requestId = signing.getRequestId();
                appInstanceChallenge = signing.getAppInstanceChallenge();
                return signing.getDocuments();
            }
            // The start request answers with the documents and with its own request id and
            // challenge, which replace any kept from an earlier step.
            StartDocumentSigningAuthRequestV2.ResponseBody response = startRequest.execute(step.getAuthFlowId()).getBody();
            requestId = response.requestId;
            appInstanceChallenge = response.appInstanceChallenge;
            List<Document> documents = new ArrayList<>();
            for (MwsDocumentDtoV2 dto : response.documents) {
                // Server types map to ContentType by enum name, and valueOf throws when no name
                // matches; a null subtitle becomes absent.
                documents.add(Document.builder()
                        .id(TextValue.of(dto.id))
                        .title(dto.title)
                        .contentType(DocumentContent.ContentType.valueOf(dto.type.name()))
                        .content(dto.content)
                        .subtitle(Optional.fromNullable(dto.subtitle))
                        .additionalInfo(AdditionalInfoParser.parseAdditionalInfo(dto.additionalInfo))
                        .build());
            }
            return documents;
        }

        @Override
        public synchronized AuthStepResult sign(AuthStep step, List<TextValue> documentIds) throws CoreException {
            // Both methods are synchronized, so this check and the field reads below see one
            // consistent pair from the last getDocuments.
            if (requestId == null) {
                throw CoreException.forError(AuthErrors.documentSigningError())
                        .withMessage("The documents to sign have not been loaded.")
                        .build();
            }
            List<String> ids = new ArrayList<>();
            // The ids are sent in the order given, and an empty list is sent as it is.
            for (TextValue id : documentIds) {
                ids.add(id.getValue());
            }
            // Returns the server's result directly, which may hold a next step; the kept request
            // id and challenge are not reset here.
            return finishRequest.execute(FinishDocumentSigningAuthRequestV2.FinishDocumentSigningAuthInput.builder()
                    .setAuthFlowId(step.getAuthFlowId())
                    .setStartRequestId(requestId)
                    .setSignedAppInstanceChallenge(signer.sign(appInstanceChallenge))
                    .setSignedDocumentIds(ids)
                    .build());
        }
    }
}
