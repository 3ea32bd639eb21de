package com.albedor.tpmw.authentication.documents.signing;

import com.albedor.tpmw.authentication.document.signing.Document;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * Runs a document signing step: the documents are loaded and the accepted ones are signed.
 */
public interface DocumentService {

    /**
     * @return the documents of the step, in the server's order
     */
    List<Document> getDocuments(AuthStep step) throws CoreException;

    /**
     * @param step        the step whose documents were loaded
     * @param documentIds the ids of the documents the user signs
     * @return the result of the step, with the next step if the server asks for one
     */
    AuthStepResult sign(AuthStep step, List<TextValue> documentIds) throws CoreException;
}
