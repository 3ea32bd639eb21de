package com.albedor.scd.app.core.error;

import androidx.annotation.StringRes;

/**
 * A button on a {@link FullScreenError}: its label and what a tap does.
 */
public final class FullScreenErrorButton {

    private final int name;
    private final Runnable action;

    private FullScreenErrorButton(Builder builder) {
        this.name = builder.name;
        this.action = builder.action;
    }

    public static Builder builder() {
        return new Builder();
    }

    @StringRes
    public int getName() {
        return name;
    }

    /**
     * Runs the button's action; a button built without one does nothing.
     */
    public void perform() {
        if (action != null) {
            action.run();
        }
    }

    public static final class Builder {
        private int name;
        private Runnable action;

        private Builder() {
        }

        public Builder name(@StringRes int name) {
            this.name = name;
            return this;
        }

        public Builder action(Runnable action) {
            this.action = action;
            return this;
        }

        public FullScreenErrorButton build() {
            return new FullScreenErrorButton(this);
        }
    }
}
