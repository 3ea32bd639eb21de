package com.albedor.tpmw.core.app.presentation.content;

import com.albedor.tpmw.core.common.TextValue;

import java.util.Objects;

/**
 * A document as the user sees it: its id and version, its title and its content, which is a link,
 * HTML or plain text. None of them is null.
 */
public abstract class DocumentPresentation {

    private final TextValue id;
    private final String version;
    private final String title;
    private final String content;
    private final ContentType contentType;

    protected DocumentPresentation(Builder<?> builder) {
        this.id = Objects.requireNonNull(builder.id, "Null id");
        this.version = Objects.requireNonNull(builder.version, "Null version");
        this.title = Objects.requireNonNull(builder.title, "Null title");
        this.content = Objects.requireNonNull(builder.content, "Null content");
        this.contentType = Objects.requireNonNull(builder.contentType, "Null contentType");
    }

    public TextValue getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * How the content is shown: a page opened by its URL, HTML or plain text.
     */
    public enum ContentType {
        URL,
        HTML,
        TEXT
    }

    /**
     * Collects the values of a document; each setter returns the builder of the document's own
     * kind, so its own values can follow in the same chain.
     */
    public abstract static class Builder<B extends Builder<B>> {
        private TextValue id;
        private String version;
        private String title;
        private String content;
        private ContentType contentType;

        protected Builder() {
        }

        public B id(TextValue id) {
            this.id = id;
            return self();
        }

        public B version(String version) {
            this.version = version;
            return self();
        }

        public B title(String title) {
            this.title = title;
            return self();
        }

        public B content(String content) {
            this.content = content;
            return self();
        }

        public B contentType(ContentType contentType) {
            this.contentType = contentType;
            return self();
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }
    }
}
