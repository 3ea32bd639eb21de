package com.albedor.tpmw.core.app.presentation.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Optional;

/**
 * Describes a blocking dialog of a launch step: title, message, up to two buttons and the
 * identifier of the error that led to it. {@link #createDialog(Context)} turns it into an
 * {@link AlertDialog} that cannot be cancelled, so the user has to pick one of the buttons.
 */
public final class DialogFactory {

    private final String title;
    private final String message;
    private final Optional<DialogBuilder> positiveButton;
    private final Optional<DialogBuilder> negativeButton;
    private final Optional<String> errorIdentifier;

    private DialogFactory(Builder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.positiveButton = Optional.fromNullable(builder.positiveButton);
        this.negativeButton = Optional.fromNullable(builder.negativeButton);
        this.errorIdentifier = Optional.fromNullable(builder.errorIdentifier);
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * The message, followed by the error identifier in brackets when one is set.
     */
    public String getMessage() {
        if (errorIdentifier.isPresent()) {
            return message + "\n\n[" + errorIdentifier.get() + "]";
        }
        return message;
    }

    /**
     * Builds the dialog. Each button runs its action; the dialog closes itself on a click.
     */
    public AlertDialog createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(getMessage())
            .setCancelable(false);
        if (positiveButton.isPresent()) {
            DialogBuilder button = positiveButton.get();
            builder.setPositiveButton(button.getText(), (dialog, which) -> button.getAction().run());
        }
        if (negativeButton.isPresent()) {
            DialogBuilder button = negativeButton.get();
            builder.setNegativeButton(button.getText(), (dialog, which) -> button.getAction().run());
        }
        return builder.create();
    }

    public static final class Builder {

        private String title;
        private String message;
        private DialogBuilder positiveButton;
        private DialogBuilder negativeButton;
        private String errorIdentifier;

        Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(DialogBuilder positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(DialogBuilder negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setErrorIdentifier(String errorIdentifier) {
            this.errorIdentifier = errorIdentifier;
            return this;
        }

        /**
         * Title and message are required; a missing one fails here rather than when shown.
         */
        public DialogFactory build() {
            if (title == null || message == null) {
                throw new IllegalStateException("A dialog needs a title and a message.");
            }
            return new DialogFactory(this);
        }
    }

    /**
     * One dialog button: its text and the action it runs.
     */
    public static final class DialogBuilder {

        private final String text;
        private final Runnable action;

        private DialogBuilder(String text, Runnable action) {
            this.text = text;
            this.action = action;
        }

        public static ButtonBuilder newButton() {
            return new ButtonBuilder();
        }

        public String getText() {
            return text;
        }

        public Runnable getAction() {
            return action;
        }

        public static final class ButtonBuilder {

            private String text;
            private Runnable action = () -> { };

            ButtonBuilder() {
            }

            public ButtonBuilder setText(String text) {
                this.text = text;
                return this;
            }

            public ButtonBuilder setAction(Runnable action) {
                this.action = action;
                return this;
            }

            public DialogBuilder build() {
                if (text == null) {
                    throw new IllegalStateException("A dialog button needs a text.");
                }
                return new DialogBuilder(text, action);
            }
        }
    }
}
