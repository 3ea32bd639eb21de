package com.albedor.tpmw.core.app.presentation.topmessage;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An activity scoped owner of {@link TopMessage2 TopMessages}.
 */
public class TopMessage {
    private static final Logger LOG = LoggerFactory.getLogger(TopMessage.class);

    /**
     * Used only by showInfoWithResourceIdsAndDefaultDuration. Every other show method passes its
     * own duration.
     */
    private final int defaultDuration;

    /**
     * Set to null by detach. After that, createPresenter fails with a NullPointerException.
     */
    private View contentView;
    /**
     * Hash of the Data currently shown. It is null whenever no presenter is held.
     */
    @Nullable
    private Integer currentDataHash;
    private TopMessage2 presenter;

    /**
     * Instances are created only by TopMessageProvider, one per activity, when the activity is
     * created.
     */
    TopMessage(@NonNull Activity activity, int defaultDuration) {
        this.defaultDuration = defaultDuration;
        contentView = activity.findViewById(android.R.id.content);
    }

    /**
     * Create a builder for {@link Data} with the error style.
     *
     * @return the builder
     */
    public static Data.Builder errorBuilder() {
        // Icon and colour attributes are preset. Callers must still set title and message, or
        // build() throws IllegalStateException.
        return Data.newBuilder()
                .setIcon(R.drawable.tpmw_ic_error)
                .setBackgroundColorAttribute(R.attr.tpmwColorError)
                .setContentColorAttribute(R.attr.tpmwColorOnError);
    }

    /**
     * Obtain the {@link TopMessage} from within an activity.
     *
     * @param activity the activity
     * @return the ActivityTopMessage instance
     * @throws NullPointerException in case the provider was not initialized or the activity was
     *                              either not created or already destroyed
     */
    public static TopMessage forActivity(Activity activity) {
        // Fails with NullPointerException if init was not called or the activity is not currently
        // registered.
        return TopMessageProvider.forActivity(activity);
    }

    /**
     * Obtain the {@link TopMessage} from within an activity.
     *
     * @param context the context of an activity
     * @return the ActivityTopMessage instance
     * @throws ClassCastException   in case the context is not an activity
     * @throws NullPointerException in case the provider was not initialized or the activity was
     *                              either not created or already destroyed
     */
    public static TopMessage forContext(Context context) {
        return TopMessageProvider.forContext(context);
    }

    /**
     * Create a builder for {@link Data} with the info style.
     *
     * @return the builder
     */
    public static Data.Builder infoBuilder() {
        return Data.newBuilder()
                .setIcon(R.drawable.tpmw_ic_info)
                .setBackgroundColorAttribute(R.attr.tpmwColorInfo)
                .setContentColorAttribute(R.attr.tpmwColorOnInfo);
    }

    /**
     * Throws if this TopMessage was already detached from its destroyed activity.
     */
    private TopMessage2.ViewBuilder createPresenter(TopMessage.Data data) {
        Preconditions.checkNotNull(contentView, "Illegal usage of ActivityTopMessage. It was already destroyed.");
        return new TopMessage2.ViewBuilder(contentView, data.getIcon(), data.getBackgroundColorAttribute(), data.getContentColorAttribute());
    }

    /**
     * Called by TopMessageProvider on activity destruction. Dismissing first ensures no presenter
     * outlives the activity's view.
     */
    void detach() {
        dismiss();
        contentView = null;
    }

    /**
     * Method that dismisses a {@link TopMessage2 TopMessage}.
     */
    public void dismiss() {
        // Copies the field to a local so the null check and the dismiss act on the same presenter.
        TopMessage2 presenter = this.presenter;
        if (presenter != null) {
            presenter.dismiss();
            this.presenter = null;
            // Clearing the hash lets the same data be shown again after a dismissal.
            this.currentDataHash = null;
        }
    }

    /**
     * Method that displays a {@link TopMessage2 TopMessage}.
     *
     * @param data the {@link Data}
     */
    public void show(TopMessage.Data data) {
        // prevent accidental repetitions; otherwise messages could be shown again and again
        if (presenter != null && currentDataHash != null && currentDataHash.equals(data.hashCode()) && presenter.isShown()) {
            // The match uses hashCode only. Two different Data objects with equal hashes are also
            // treated as a repeat while one of them is shown.
            LOG.debug("Top message with the same data is currently shown, so it will not be shown again.");
            return;
        }
        // Any other message, or the same one once no longer shown, replaces the current one. The
        // old presenter is dismissed first, so only one is held at a time.
        dismiss();
        currentDataHash = data.hashCode();
        presenter = createPresenter(data)
                .setTitle(data.getTitle())
                .setMessage(data.getMessage())
                .setDurationSeconds(data.getDurationInSeconds())
                .setPrimaryAction(data.getPrimaryButton())
                .setSecondaryAction(data.getSecondaryButton())
                .setDismissOnClick(data.isDismissible())
                .build();

        presenter.show();
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage}.
     *
     * @param titleResourceId   the resource id of the message title
     * @param messageResourceId the resource id of the message body
     */
    public void showErrorWithResourceIds(int titleResourceId, int messageResourceId) {
        // Passes a duration of 0, the same value newBuilder uses as its default.
        showErrorWithResourceIdsAndDuration(titleResourceId, messageResourceId, 0);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage} with a specific duration.
     *
     * @param titleResourceId   the resource id of the message title
     * @param messageResourceId the resource id of the message body
     * @param durationInSeconds the duration of the TopMessage
     */
    public void showErrorWithResourceIdsAndDuration(int titleResourceId, int messageResourceId,
            int durationInSeconds) {
        String title = Localization.getString(titleResourceId);
        String message = Localization.getString(messageResourceId);
        showErrorWithTextAndDuration(title, message, durationInSeconds);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage}.
     *
     * @param title   the title of the TopMessage
     * @param message the message body
     */
    public void showErrorWithText(String title, String message) {
        // Error messages keep the builder's default of Optional.absent() for both buttons.
        showErrorWithTextAndDuration(title, message, 0);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage} with a specific duration.
     *
     * @param title             the title of the TopMessage
     * @param message           the message body
     * @param durationInSeconds the duration of the TopMessage
     */
    public void showErrorWithTextAndDuration(String title, String message, int durationInSeconds) {
        TopMessage.Data data = errorBuilder().setTitle(title).setMessage(message).setDurationInSeconds(durationInSeconds).build();
        show(data);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage}.
     *
     * @param titleResourceId   the resource id of the message title
     * @param messageResourceId the resource id of the message body
     */
    public void showInfoWithResourceIds(int titleResourceId, int messageResourceId) {
        showInfoWithResourceIdsAndDuration(titleResourceId, messageResourceId, 0);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage} with a specific duration.
     *
     * @param titleResourceId   the resource id of the message title
     * @param messageResourceId the resource id of the message body
     * @param durationInSeconds the duration of the TopMessage
     */
    public void showInfoWithResourceIdsAndDuration(int titleResourceId, int messageResourceId,
            int durationInSeconds) {
        String title = Localization.getString(titleResourceId);
        String message = Localization.getString(messageResourceId);
        showInfoWithTextAndDuration(title, message, durationInSeconds);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage}.
     *
     * @param title   the title of the TopMessage
     * @param message the message body
     */
    public void showInfoWithText(String title, String message) {
        showInfoWithTextAndDuration(title, message, 0);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage} with the default duration.
     *
     * @param titleResourceId   the resource id of the message title
     * @param messageResourceId the resource id of the message body
     */
    public void showInfoWithResourceIdsAndDefaultDuration(int titleResourceId, int messageResourceId) {
        String title = Localization.getString(titleResourceId);
        String message = Localization.getString(messageResourceId);
        showInfoWithTextAndDuration(title, message, defaultDuration);
    }

    /**
     * Method that builds and shows a {@link TopMessage2 TopMessage} with a specific duration.
     *
     * @param title             the title of the TopMessage
     * @param message           the message body
     * @param durationInSeconds the duration of the TopMessage
     */
    public void showInfoWithTextAndDuration(String title, String message, int durationInSeconds) {
        // Unlike the error variants, info messages always set both buttons explicitly to
        // TopMessage2.NO_ACTION.
        TopMessage.Data data = infoBuilder()
                .setTitle(title)
                .setMessage(message)
                .setDurationInSeconds(durationInSeconds)
                .setPrimaryButton(TopMessage2.NO_ACTION)
                .setSecondaryButton(TopMessage2.NO_ACTION)
                .build();
        show(data);
    }

    /**
     * Top message data.
     */
    public abstract static class Data {
        /**
         * Defaults: duration 0 and dismissible true. Primary and secondary buttons default to
         * absent in the builder, so only title, message, icon and colours are left to set.
         */
        private static Builder newBuilder() {
            return new TopMessageDataImpl.TopMessageDataBuilder()
                    .setDurationInSeconds(0)
                    .setDismissible(true);
        }

        /**
         * Getters are package-private, so only this package reads message contents.
         */
        abstract String getTitle();

        abstract String getMessage();

        abstract int getIcon();

        abstract int getBackgroundColorAttribute();

        abstract int getContentColorAttribute();

        abstract Optional<TopMessage2.Action> getPrimaryButton();

        abstract Optional<TopMessage2.Action> getSecondaryButton();

        abstract boolean isDismissible();

        abstract int getDurationInSeconds();

        /**
         * Top message data builder.
         */
        public abstract static class Builder {
            public abstract Builder setTitle(String title);

            public abstract Builder setMessage(String message);

            /**
             * Icon and colour setters are package-private. Outside callers get them only through
             * errorBuilder or infoBuilder.
             */
            abstract Builder setIcon(int icon);

            abstract Builder setBackgroundColorAttribute(int attr);

            abstract Builder setContentColorAttribute(int attr);

            public abstract Builder setPrimaryButton(Optional<TopMessage2.Action> action);

            public abstract Builder setSecondaryButton(Optional<TopMessage2.Action> action);

            public abstract Builder setDismissible(boolean dismissible);

            public abstract Builder setDurationInSeconds(int durationInSeconds);

            public abstract Data build();
        }
    }
}
