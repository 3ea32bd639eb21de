/*
 * Immutable description of a full-screen message, assembled through two fluent builders: Builder
 * for the title, the message and an optional action, and ActionBuilder for the button text and its
 * click Runnable. Required values are checked only when build calls a private constructor, which
 * throws NullPointerException naming the missing value. MessageFragment.showMessage reads the
 * result.
 */
package com.albedor.tpmw.core.app.presentation.message.model;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * A full-screen message: title, text and an optional action button.
 */
public final class MessageConfig {

    private final String title;
    private final String message;
    private final Optional<Action> action;

    private MessageConfig(Builder builder) {
        this.title = Objects.requireNonNull(builder.title, "Null title");
        this.message = Objects.requireNonNull(builder.message, "Null message");
        // An action that was never set becomes Optional.absent, and MessageFragment then hides the
        // button.
        this.action = Optional.fromNullable(builder.action);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Optional<Action> getAction() {
        return action;
    }

    public static final class Builder {
        private String title;
        private String message;
        private Action action;

        private Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        /**
         * Fails with NullPointerException when the title or the message is unset. The builder is
         * not reset, so a second build gives another config with the same values.
         */
        public MessageConfig build() {
            return new MessageConfig(this);
        }
    }

    /**
     * The button of a message: its text and what a tap does.
     */
    public static final class Action {
        private final String text;
        private final Runnable onClick;

        /**
         * Both parts are required, so ActionBuilder.build fails if either the text or the onClick
         * was left unset.
         */
        private Action(String text, Runnable onClick) {
            this.text = Objects.requireNonNull(text, "Null text");
            this.onClick = Objects.requireNonNull(onClick, "Null onClick");
        }

        public static ActionBuilder builder() {
            return new ActionBuilder();
        }

        public String getText() {
            return text;
        }

        public Runnable getOnClick() {
            return onClick;
        }

        public static final class ActionBuilder {
            private String text;
            private Runnable onClick;

            private ActionBuilder() {
            }

            public ActionBuilder text(String text) {
                this.text = text;
                return this;
            }

            public ActionBuilder onClick(Runnable onClick) {
                this.onClick = onClick;
                return this;
            }

            public Action build() {
                return new Action(text, onClick);
            }
        }
    }
}
