/*
 * Defines the selection screen's settings and the one concrete, parcelable implementation. The
 * static builder starts with restart-on-cancel set to false and collects title and description
 * resource IDs. build returns a package-private Value, which holds the three fields as final,
 * writes them to a Parcel as three ints and compares by value.
 */
package com.albedor.tpmw.authentication.app.presentation.selection.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

/**
 * Configuration of the selection authentication screen: its title and description.
 */
public abstract class SelectionAuthConfig implements AuthFragment.Config {

    /**
     * Fresh builders do not restart the app on cancel.
     */
    public static Builder builder() {
        return new Builder().setShouldRestartAppOnCancel(false);
    }

    @StringRes
    public abstract int getTitle();

    @StringRes
    public abstract int getDescription();

    public static final class Builder {
        private boolean shouldRestartAppOnCancel;
        /**
         * Unset IDs stay 0, the value Android uses for no resource, because build does no checks.
         */
        private int title;
        private int description;

        private Builder() {
        }

        public Builder setShouldRestartAppOnCancel(boolean shouldRestartAppOnCancel) {
            this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(@StringRes int description) {
            this.description = description;
            return this;
        }

        public SelectionAuthConfig build() {
            // Only primitives are copied, so later setter calls on this builder do not change
            // configs already built.
            return new Value(shouldRestartAppOnCancel, title, description);
        }
    }

    static final class Value extends SelectionAuthConfig {

        /**
         * Reads the three ints in the order writeToParcel writes them. Changing either order alone
         * would mix up the fields.
         */
        public static final Parcelable.Creator<Value> CREATOR = new Parcelable.Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                // Only exactly 1 reads as true, which matches the 1 or 0 written for the flag.
                return new Value(in.readInt() == 1, in.readInt(), in.readInt());
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };

        private final boolean shouldRestartAppOnCancel;
        private final int title;
        private final int description;

        Value(boolean shouldRestartAppOnCancel, int title, int description) {
            this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
            this.title = title;
            this.description = description;
        }

        @Override
        public boolean shouldRestartAppOnCancel() {
            return shouldRestartAppOnCancel;
        }

        @Override
        public int getTitle() {
            return title;
        }

        @Override
        public int getDescription() {
            return description;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as an int, 1 for true and 0 for false, so the CREATOR can
            // read it back with readInt.
            dest.writeInt(shouldRestartAppOnCancel ? 1 : 0);
            dest.writeInt(title);
            dest.writeInt(description);
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so no content flags are reported.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Any SelectionAuthConfig can compare equal, not only Value, because the other side is
            // read through its getters.
            if (!(o instanceof SelectionAuthConfig)) {
                return false;
            }
            SelectionAuthConfig that = (SelectionAuthConfig) o;
            return shouldRestartAppOnCancel == that.shouldRestartAppOnCancel()
                    && title == that.getTitle()
                    && description == that.getDescription();
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so configs that are equal also hash alike.
            return java.util.Objects.hash(shouldRestartAppOnCancel, title, description);
        }
    }
}
