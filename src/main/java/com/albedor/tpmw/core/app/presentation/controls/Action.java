/*
 * Holds an icon resource and a click listener for an icon button. Both are set through Builder,
 * whose build checks that an image was given. The constructor then rejects a null listener.
 */
package com.albedor.tpmw.core.app.presentation.controls;

import android.view.View;

import androidx.annotation.DrawableRes;

import java.util.Objects;

/**
 * An icon button a module's config asks for (e.g. help at the top of a screen) and what a tap does.
 */
public final class Action {

    private final int iconResId;
    private final View.OnClickListener clickListener;

    private Action(int iconResId, View.OnClickListener clickListener) {
        this.iconResId = iconResId;
        this.clickListener = Objects.requireNonNull(clickListener, "Null clickListener");
    }

    public static Builder builder() {
        return new Builder();
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public static final class Builder {
        /**
         * Boxed so build can tell an image that was never set from resource id 0.
         */
        private Integer image;
        private View.OnClickListener onClickListener;

        private Builder() {
        }

        public Builder setImage(@DrawableRes int image) {
            this.image = image;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * The image is checked first. A missing listener then surfaces as the NullPointerException
         * from the constructor, so no built Action holds a null listener.
         */
        public Action build() {
            if (image == null) {
                throw new IllegalStateException("Missing required properties: image");
            }
            return new Action(image, onClickListener);
        }
    }
}
