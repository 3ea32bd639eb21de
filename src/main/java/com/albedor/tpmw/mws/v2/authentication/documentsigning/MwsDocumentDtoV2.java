/*
 * Carries one document of a signing authentication in public fields. The static validateDocuments
 * checks a list of these documents through MwsPreconditions, which can throw CoreException.
 */
package com.albedor.tpmw.mws.v2.authentication.documentsigning;

import com.google.gson.JsonElement;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsPreconditions;

import java.util.List;
import java.util.Map;

/**
 * MWS data transfer object to represent a document to be signed within an SCA Authentication.
 */
public class MwsDocumentDtoV2 implements MwsPayload {

    public String id;

    public ContentType type;

    public String title;

    public String subtitle;

    public String content;

    public Map<String, JsonElement> additionalInfo;

    /**
     * This is a boxed Long, so the timestamp can be absent, and validation does not require it.
     */
    public Long signedAtTimestamp;

    /**
     * Checks the list, then each document's id, type, title and content in that order. The type
     * check uses the label ContentType. Subtitle, additionalInfo and signedAtTimestamp are not
     * checked, and an empty list passes.
     */
    static void validateDocuments(List<MwsDocumentDtoV2> documents) throws CoreException {
        MwsPreconditions.requireNotNull(documents, "documents");
        for (MwsDocumentDtoV2 document : documents) {
            MwsPreconditions.requireNotNull(document.id, "id");
            MwsPreconditions.requireNotNull(document.type, "ContentType");
            MwsPreconditions.requireNotNull(document.title, "title");
            MwsPreconditions.requireNotNull(document.content, "content");
        }
    }

    public enum ContentType implements MwsPayload {
        TEXT,
        URL,
        HTML
    }
}
