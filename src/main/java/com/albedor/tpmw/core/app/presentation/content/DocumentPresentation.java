package com.albedor.tpmw.core.app.presentation.content;

/**
 * A document as the user sees it: its title and its content, which is a link, HTML or plain text.
 */
public abstract class DocumentPresentation {

    public abstract String getTitle();

    public abstract String getContent();

    public abstract ContentType getContentType();

    /**
     * How the content is shown: a page opened by its URL, HTML or plain text.
     */
    public enum ContentType {
        URL,
        HTML,
        TEXT
    }
}
