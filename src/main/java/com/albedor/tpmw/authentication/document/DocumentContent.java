package com.albedor.tpmw.authentication.document;

/**
 * The content of a document and how to show it.
 */
public interface DocumentContent {

    /**
     * How the content string is to be read.
     */
    enum ContentType {
        /** Plain text. */
        TEXT,
        /** An HTML page. */
        HTML,
        /** A link to the document. */
        URL
    }

    ContentType getContentType();

    String getContent();
}
