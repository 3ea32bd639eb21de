/*
 * Immutable implementation of WaitingCondition that holds the executor, predicate and timeout read
 * by WaitingCondition.await. Instances come only from the nested Builder, whose build checks that
 * all three values were set. equals and hashCode use just these three values and ignore the
 * result, cancellation and failure state kept in WaitingCondition.
 */
package com.albedor.tpmw.core.f.condition;

import com.albedor.tpmw.core.f.executor.FutureExecutor;

import java.util.Objects;

final class ConditionWaiter<I> extends WaitingCondition<I> {
    private final FutureExecutor executor;
    private final WaitingCondition.Predicate2<I> condition;
    /**
     * Timeout in seconds, as await passes it to Future.get with TimeUnit.SECONDS; zero or negative
     * makes await wait with no limit.
     */
    private final int timeout;

    @Override
    public WaitingCondition.Predicate2<I> getCondition() {
        return condition;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Matches any WaitingCondition, not only a ConditionWaiter, by comparing executor,
        // condition and timeout through their getters.
        if (o instanceof WaitingCondition) {
            WaitingCondition<?> that = (WaitingCondition<?>) o;
            return (this.executor.equals(that.getExecutor())) &&
                            (this.condition.equals(that.getCondition())) &&
                            (this.timeout == that.getTimeout());
        }

        return false;
    }

    @Override
    public FutureExecutor getExecutor() {
        return executor;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then multiplies by 1000003 and XORs in executor, condition and timeout in
        // turn, so objects that equals reports as equal hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= executor.hashCode();
        h$ *= 1000003;
        h$ ^= condition.hashCode();
        h$ *= 1000003;
        h$ ^= timeout;
        return h$;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "ConditionWaiter{" +
                "executor=" + executor +
                ", condition=" + condition +
                ", timeout=" + timeout +
                "}";
    }

    private ConditionWaiter(FutureExecutor executor,
                            Predicate2<I> condition,
                            int timeout) {
        this.executor = executor;
        this.condition = condition;
        this.timeout = timeout;
    }

    static final class Builder<I> extends WaitingCondition.Builder<I> {
        private FutureExecutor executor;
        private Predicate2<I> condition;
        /**
         * Boxed so that null can mean "never set", kept apart from an explicit 0, which means no
         * timeout.
         */
        private Integer timeout;
        @Override
        WaitingCondition.Builder<I> setCondition(Predicate2<I> condition) {
            Objects.requireNonNull(condition, "Null condition");
            this.condition = condition;
            return this;
        }
        @Override
        WaitingCondition.Builder<I> setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
        /**
         * Not an override; WaitingCondition.builder calls it first, so every builder it hands out
         * already has an executor.
         */
        WaitingCondition.Builder<I> setExecutor(FutureExecutor executor) {
            Objects.requireNonNull(executor, "Null executor");
            this.executor = executor;
            return this;
        }
        @Override
        public WaitingCondition<I> build() {
            // Appends the name of each unset property; for example, builder(executor).build()
            // throws "Missing required properties: condition timeout".
            String missing = "";
            if (this.executor == null) {
                missing += " executor";
            }
            if (this.condition == null) {
                missing += " condition";
            }
            if (this.timeout == null) {
                missing += " timeout";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConditionWaiter<>(
                    this.executor,
                    this.condition,
                    this.timeout);
        }
    }

}
