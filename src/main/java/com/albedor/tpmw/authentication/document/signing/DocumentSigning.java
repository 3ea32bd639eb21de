package com.albedor.tpmw.authentication.document.signing;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * Start data of a document signing step: the documents to sign, in the server's order.
 * Instances come only from the builder, which rejects missing values.
 */
public final class DocumentSigning implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final List<Document> documents;

    private DocumentSigning(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.documents = ImmutableList.copyOf(Preconditions.checkNotNull(builder.documents, "documents"));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getAppInstanceChallenge() {
        return appInstanceChallenge;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DocumentSigning)) {
            return false;
        }
        DocumentSigning that = (DocumentSigning) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && documents.equals(that.documents);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, documents);
    }

    @Override
    public String toString() {
        return "DocumentSigning{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<DocumentSigning, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private List<Document> documents;

        private Builder() {
        }

        @Override
        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        @Override
        public Builder appInstanceChallenge(String appInstanceChallenge) {
            this.appInstanceChallenge = appInstanceChallenge;
            return this;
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
