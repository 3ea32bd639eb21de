/*
 * Declares the widget settings, the number of statements to show and the title, built through a
 * Builder with no defaults, so both values are required.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.widget;

import android.os.Parcelable;

public abstract class StatementWidgetConfig implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_StatementWidgetConfig.Builder();
    }

    public abstract int getDisplayedStatements();

    public abstract String getTitle();

    public abstract static class Builder {
        public abstract Builder setDisplayedStatements(int displayedStatements);

        public abstract Builder setTitle(String title);

        public abstract StatementWidgetConfig build();
    }
}
