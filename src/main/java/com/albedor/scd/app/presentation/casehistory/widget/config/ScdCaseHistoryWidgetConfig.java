/*
 * Holds one displayed-cases count and carries it through an Android Parcel. writeToParcel writes
 * exactly one int, and CREATOR reads that int back into the one-argument constructor, so both
 * sides must change together. Equality and hashing rest on that single count. The no-argument
 * constructor goes through the mask constructor and ends with a count of 1, not 0.
 */
package com.albedor.scd.app.presentation.casehistory.widget.config;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Widget configuration data.
 */
public final class ScdCaseHistoryWidgetConfig implements Parcelable {

    public static final Parcelable.Creator<ScdCaseHistoryWidgetConfig> CREATOR =
            new Parcelable.Creator<ScdCaseHistoryWidgetConfig>() {

                @Override
                public ScdCaseHistoryWidgetConfig createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    // Reads back the one int that writeToParcel wrote. A new field would have to
                    // be read here at the same position it is written, or every later value would
                    // shift.
                    return new ScdCaseHistoryWidgetConfig(in.readInt());
                }

                @Override
                public ScdCaseHistoryWidgetConfig[] newArray(int size) {
                    return new ScdCaseHistoryWidgetConfig[size];
                }
            };

    private final int displayedCases;

    public ScdCaseHistoryWidgetConfig(int displayedCases) {
        this.displayedCases = displayedCases;
    }

    public final int getDisplayedCases() {
        return displayedCases;
    }

    // Default-argument bridge: bit 0 of the mask selects the default of 1 displayed case.
    public ScdCaseHistoryWidgetConfig(int displayedCases, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : displayedCases);
    }

    public ScdCaseHistoryWidgetConfig() {
        // Passing mask 1 sets bit 0, so the 0 given here is discarded and the stored count becomes
        // 1.
        this(0, 1, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScdCaseHistoryWidgetConfig)) {
            return false;
        }
        ScdCaseHistoryWidgetConfig scdCaseHistoryWidgetConfig = (ScdCaseHistoryWidgetConfig) obj;
        return this.displayedCases == scdCaseHistoryWidgetConfig.displayedCases;
    }

    public int hashCode() {
        // The count itself serves as the hash, so configs with equal counts get equal hashes, as
        // equals requires.
        return this.displayedCases;
    }

    public String toString() {
        return "ScdCaseHistoryWidgetConfig(displayedCases=" + this.displayedCases + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the count. This is the exact layout CREATOR expects when it reads the value
        // back.
        out.writeInt(this.displayedCases);
    }
}
