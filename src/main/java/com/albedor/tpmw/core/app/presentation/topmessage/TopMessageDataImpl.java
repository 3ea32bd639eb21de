/*
 * Immutable implementation of TopMessage.Data together with its builder. The builder collects the
 * icon, the two color attributes, the texts, the optional buttons, dismissibility and duration,
 * checks that every required value was set, and only then constructs the value. equals and
 * hashCode cover all nine fields; TopMessage.show compares hash codes to skip showing the same
 * data twice while it is still visible, so any field added here must also go into both methods.
 */
package com.albedor.tpmw.core.app.presentation.topmessage;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import java.util.Objects;

final class TopMessageDataImpl extends TopMessage.Data {
    /**
     * The content color comes before the background color in this parameter list; build passes
     * them in this same order.
     */
    private TopMessageDataImpl(
            int icon,
            int contentColorAttribute,
            int backgroundColorAttribute,
            String title,
            String message,
            Optional<TopMessage2.Action> primaryButton,
            Optional<TopMessage2.Action> secondaryButton,
            boolean dismissible,
            int durationInSeconds) {
        this.icon = icon;
        this.contentColorAttribute = contentColorAttribute;
        this.backgroundColorAttribute = backgroundColorAttribute;
        this.title = title;
        this.message = message;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.dismissible = dismissible;
        this.durationInSeconds = durationInSeconds;
    }

    private final int icon;
    private final int contentColorAttribute;
    private final int backgroundColorAttribute;
    private final String title;
    private final String message;
    private final Optional<TopMessage2.Action> primaryButton;
    private final Optional<TopMessage2.Action> secondaryButton;
    private final boolean dismissible;
    private final int durationInSeconds;

    @Override
    int getIcon() {
        return icon;
    }

    @Override
    int getContentColorAttribute() {
        return contentColorAttribute;
    }

    @Override
    int getBackgroundColorAttribute() {
        return backgroundColorAttribute;
    }

    @Override
    String getTitle() {
        return title;
    }

    @Override
    String getMessage() {
        return message;
    }

    @Override
    Optional<TopMessage2.Action> getPrimaryButton() {
        return primaryButton;
    }

    @Override
    Optional<TopMessage2.Action> getSecondaryButton() {
        return secondaryButton;
    }

    @Override
    boolean isDismissible() {
        return dismissible;
    }

    @Override
    int getDurationInSeconds() {
        return durationInSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any TopMessage.Data, not just this class, and compares through the getters; the
        // Optional buttons compare by their contents.
        if (o instanceof TopMessage.Data) {
            TopMessage.Data that = (TopMessage.Data) o;
            return this.icon == that.getIcon()
                    && this.contentColorAttribute == that.getContentColorAttribute()
                    && this.backgroundColorAttribute == that.getBackgroundColorAttribute()
                    && this.title.equals(that.getTitle())
                    && this.message.equals(that.getMessage())
                    && this.primaryButton.equals(that.getPrimaryButton())
                    && this.secondaryButton.equals(that.getSecondaryButton())
                    && this.dismissible == that.isDismissible()
                    && this.durationInSeconds == that.getDurationInSeconds();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order equals checks them, multiplying by 1000003 before
        // each xor; two Data values with equal fields therefore give equal hashes, which
        // TopMessage.show relies on.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= icon;
        h$ *= 1000003;
        h$ ^= contentColorAttribute;
        h$ *= 1000003;
        h$ ^= backgroundColorAttribute;
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= message.hashCode();
        h$ *= 1000003;
        h$ ^= primaryButton.hashCode();
        h$ *= 1000003;
        h$ ^= secondaryButton.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
        h$ ^= dismissible ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= durationInSeconds;
        return h$;
    }

    @NonNull
    @Override
    public String toString() {
        return "Data{"
                + "icon=" + icon + ", "
                + "contentColorAttribute=" + contentColorAttribute + ", "
                + "backgroundColorAttribute=" + backgroundColorAttribute + ", "
                + "title=" + title + ", "
                + "message=" + message + ", "
                + "primaryButton=" + primaryButton + ", "
                + "secondaryButton=" + secondaryButton + ", "
                + "dismissible=" + dismissible + ", "
                + "durationInSeconds=" + durationInSeconds
                + "}";
    }

    static final class TopMessageDataBuilder extends TopMessage.Data.Builder {
        /**
         * Boxed so that null can mean "never set"; build reports any of these left null.
         */
        private Integer icon;
        private Integer contentColorAttribute;
        private Integer backgroundColorAttribute;
        private String title;
        private String message;
        /**
         * Buttons default to absent, so they are optional and never reported as missing.
         */
        private Optional<TopMessage2.Action> primaryButton = Optional.absent();
        private Optional<TopMessage2.Action> secondaryButton = Optional.absent();
        private Boolean dismissible;
        private Integer durationInSeconds;

        @Override
        public TopMessage.Data.Builder setTitle(String title) {
            // Title, message and both buttons reject null as soon as they are set, rather than
            // waiting for build.
            Objects.requireNonNull(title, "Null title");
            this.title = title;
            return this;
        }

        @Override
        public TopMessage.Data.Builder setMessage(String message) {
            Objects.requireNonNull(message, "Null message");
            this.message = message;
            return this;
        }

        @Override
        TopMessage.Data.Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        @Override
        TopMessage.Data.Builder setBackgroundColorAttribute(int attr) {
            this.backgroundColorAttribute = attr;
            return this;
        }

        @Override
        TopMessage.Data.Builder setContentColorAttribute(int attr) {
            this.contentColorAttribute = attr;
            return this;
        }

        @Override
        public TopMessage.Data.Builder setPrimaryButton(Optional<TopMessage2.Action> action) {
            Objects.requireNonNull(action, "Null primaryButton");
            this.primaryButton = action;
            return this;
        }

        @Override
        public TopMessage.Data.Builder setSecondaryButton(Optional<TopMessage2.Action> action) {
            Objects.requireNonNull(action, "Null secondaryButton");
            this.secondaryButton = action;
            return this;
        }

        @Override
        public TopMessage.Data.Builder setDismissible(boolean dismissible) {
            // TopMessage's newBuilder presets dismissible to true and duration to 0, so through
            // that path only title and message must still be supplied.
            this.dismissible = dismissible;
            return this;
        }

        @Override
        public TopMessage.Data.Builder setDurationInSeconds(int durationInSeconds) {
            this.durationInSeconds = durationInSeconds;
            return this;
        }

        @Override
        public TopMessage.Data build() {
            // Collects the name of each unset property with a leading space; for example, with
            // title and message unset the exception reads "Missing required properties: title
            // message".
            String missing = "";
            if (icon == null) {
                missing += " icon";
            }
            if (contentColorAttribute == null) {
                missing += " contentColorAttribute";
            }
            if (backgroundColorAttribute == null) {
                missing += " backgroundColorAttribute";
            }
            if (title == null) {
                missing += " title";
            }
            if (message == null) {
                missing += " message";
            }
            if (dismissible == null) {
                missing += " dismissible";
            }
            if (durationInSeconds == null) {
                missing += " durationInSeconds";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the Integer and Boolean fields here cannot fail, because every one of them
            // was checked for null above.
            return new TopMessageDataImpl(
                    icon,
                    contentColorAttribute,
                    backgroundColorAttribute,
                    title,
                    message,
                    primaryButton,
                    secondaryButton,
                    dismissible,
                    durationInSeconds);
        }
    }
}
