package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * The part every start data shares: the id of the start request and the app instance challenge.
 * Instances come only from the builders, which reject missing values. A subclass hands its own
 * values to {@link #values()}; equals and hashCode take them in after the common two.
 */
public abstract class StartDataValue implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;

    protected StartDataValue(Builder<?, ?> builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getAppInstanceChallenge() {
        return appInstanceChallenge;
    }

    /**
     * @return the values of the concrete start data, in a fixed order
     */
    protected abstract Object[] values();

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        StartDataValue that = (StartDataValue) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && Arrays.equals(values(), that.values());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, Arrays.hashCode(values()));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{requestId=" + requestId + "}";
    }

    /**
     * Holds the two common values; the concrete builder adds its own and builds.
     *
     * @param <DATA> the concrete start data type built
     * @param <BUILDER> the concrete builder type
     */
    public abstract static class Builder<DATA extends AuthStep.StartData, BUILDER extends Builder<DATA, BUILDER>>
            implements AuthStep.StartData.StartDataBuilder<DATA, BUILDER> {
        private String requestId;
        private String appInstanceChallenge;

        @Override
        public BUILDER requestId(String requestId) {
            this.requestId = requestId;
            return self();
        }

        @Override
        public BUILDER appInstanceChallenge(String appInstanceChallenge) {
            this.appInstanceChallenge = appInstanceChallenge;
            return self();
        }

        @SuppressWarnings("unchecked")
        private BUILDER self() {
            return (BUILDER) this;
        }
    }
}
