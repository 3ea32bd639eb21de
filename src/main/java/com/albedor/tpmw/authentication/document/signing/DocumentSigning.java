package com.albedor.tpmw.authentication.document.signing;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * Start data of a document signing step: the documents to sign, in the server's order.
 * Instances come only from the builder, which rejects missing values.
 */
public final class DocumentSigning extends StartDataValue {

    private final List<Document> documents;

    private DocumentSigning(Builder builder) {
        super(builder);
        this.documents = ImmutableList.copyOf(Preconditions.checkNotNull(builder.documents, "documents"));
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<Document> getDocuments() {
        return documents;
    }

    @Override
    protected Object[] values() {
        return new Object[] {documents};
    }

    public static final class Builder extends StartDataValue.Builder<DocumentSigning, Builder> {
        private List<Document> documents;

        private Builder() {
        }

        public Builder documents(List<Document> documents) {
            this.documents = documents;
            return this;
        }

        @Override
        public DocumentSigning build() {
            return new DocumentSigning(this);
        }
    }
}
