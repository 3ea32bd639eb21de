package com.albedor.tpmw.authentication.selection;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * Start data of a selection authentication step: the options the user picks from, in the server's order.
 * Instances come only from the builder, which rejects missing values.
 */
public final class SelectionChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final List<SelectionOptions.Option> options;

    private SelectionChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.options = ImmutableList.copyOf(Preconditions.checkNotNull(builder.options, "options"));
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

    public List<SelectionOptions.Option> getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SelectionChallenge)) {
            return false;
        }
        SelectionChallenge that = (SelectionChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && options.equals(that.options);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, options);
    }

    @Override
    public String toString() {
        return "SelectionChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<SelectionChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private List<SelectionOptions.Option> options;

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

        public Builder options(List<SelectionOptions.Option> options) {
            this.options = options;
            return this;
        }

        @Override
        public SelectionChallenge build() {
            return new SelectionChallenge(this);
        }
    }
}
