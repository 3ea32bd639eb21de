package com.albedor.tpmw.authentication.push;

/**
 * The times, in milliseconds, that a push login waits: for the confirmation, between two polls and
 * for the whole session.
 */
public final class TimeoutPolicy {

    private final long loginTimeout;
    private final long pollInterval;
    private final long sessionTimeout;

    private TimeoutPolicy(Builder builder) {
        this.loginTimeout = builder.loginTimeout;
        this.pollInterval = builder.pollInterval;
        this.sessionTimeout = builder.sessionTimeout;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getLoginTimeout() {
        return loginTimeout;
    }

    public long getPollInterval() {
        return pollInterval;
    }

    public static final class Builder {
        private long loginTimeout;
        private long pollInterval;
        private long sessionTimeout;

        private Builder() {
        }

        public Builder withLoginTimeout(long loginTimeout) {
            this.loginTimeout = loginTimeout;
            return this;
        }

        public Builder withPollInterval(long pollInterval) {
            this.pollInterval = pollInterval;
            return this;
        }

        public Builder withSessionTimeout(long sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            return this;
        }

        /**
         * @throws IllegalStateException when a poll interval does not fit into the login timeout
         */
        public TimeoutPolicy build() {
            if (pollInterval <= 0 || pollInterval > loginTimeout) {
                throw new IllegalStateException("The poll interval must be positive and fit into the login timeout.");
            }
            return new TimeoutPolicy(this);
        }
    }
}
