package com.albedor.tpmw.authentication.selection;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * Start data of a selection authentication step: the options the user picks from, in the server's order.
 * Instances come only from the builder, which rejects missing values.
 */
public final class SelectionChallenge extends StartDataValue {

    private final List<SelectionOptions.Option> options;

    private SelectionChallenge(Builder builder) {
        super(builder);
        this.options = ImmutableList.copyOf(Preconditions.checkNotNull(builder.options, "options"));
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<SelectionOptions.Option> getOptions() {
        return options;
    }

    @Override
    protected Object[] values() {
        return new Object[] {options};
    }

    public static final class Builder extends StartDataValue.Builder<SelectionChallenge, Builder> {
        private List<SelectionOptions.Option> options;

        private Builder() {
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
