/*
 * An immutable signed document. The constructor rejects any null value with a NullPointerException
 * naming the field, so every getter returns a non-null value. ClientSessionFactory builds these
 * from server responses and from its stored JSON, and writes each value back under a property of
 * the same name.
 */
package com.albedor.tpmw.authentication.documents.signed;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.document.DocumentContent;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

/**
 * A document the user has signed, with the time of the signature.
 */
public final class TpmwSignedDocument implements DocumentContent {

    private final TextValue id;
    /**
     * ClientSessionFactory fills this from the server's subtitle, and a missing subtitle becomes
     * an empty string.
     */
    private final String version;
    private final String title;
    private final ContentType contentType;
    private final String content;
    /**
     * A signing time missing from the server arrives here as zero milliseconds.
     */
    private final Timestamp timestamp;

    public TpmwSignedDocument(TextValue id, String version, String title, ContentType contentType,
                              String content, Timestamp timestamp) {
        this.id = Preconditions.checkNotNull(id, "id");
        this.version = Preconditions.checkNotNull(version, "version");
        this.title = Preconditions.checkNotNull(title, "title");
        this.contentType = Preconditions.checkNotNull(contentType, "contentType");
        this.content = Preconditions.checkNotNull(content, "content");
        this.timestamp = Preconditions.checkNotNull(timestamp, "timestamp");
    }

    public TextValue getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    @Override
    public String getContent() {
        return content;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }
}
