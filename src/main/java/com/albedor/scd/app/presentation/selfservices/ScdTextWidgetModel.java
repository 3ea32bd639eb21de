/*
 * Holds optional string-resource ids for a title, a description and a bottom text, plus the
 * description's gravity, and carries them between components as a Parcelable. Each nullable id is
 * written as a 0/1 presence flag followed by the value when present, and CREATOR reads the same
 * fields back in the same order. equals and hashCode both cover all four fields.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Display model for a {@link SelfServiceTextWidgetFragment self-service text widget}.
 */
public final class ScdTextWidgetModel implements Parcelable {

    private final @StringRes Integer titleResource;
    private final @StringRes Integer descriptionTextResource;
    /**
     * A plain int rather than nullable; the no-argument constructor sets Gravity.START.
     */
    private final int descriptionGravity;
    private final @StringRes Integer bottomTextResource;

    public ScdTextWidgetModel(@Nullable @StringRes Integer titleResource,
                              @Nullable @StringRes Integer descriptionTextResource,
                              int descriptionGravity,
                              @Nullable @StringRes Integer bottomTextResource) {
        this.titleResource = titleResource;
        this.descriptionTextResource = descriptionTextResource;
        this.descriptionGravity = descriptionGravity;
        this.bottomTextResource = bottomTextResource;
    }

    @Nullable
    @StringRes
    public Integer getTitleResource() {
        return titleResource;
    }

    @Nullable
    @StringRes
    public Integer getBottomTextResource() {
        return bottomTextResource;
    }

    public int getDescriptionGravity() {
        return descriptionGravity;
    }

    @Nullable
    @StringRes
    public Integer getDescriptionTextResource() {
        return descriptionTextResource;
    }

    /**
     * Every text id is null, so only the gravity carries a value.
     */
    public ScdTextWidgetModel() {
        this(null, null, Gravity.START, null);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScdTextWidgetModel)) {
            return false;
        }
        ScdTextWidgetModel sct = (ScdTextWidgetModel) other;
        if (!java.util.Objects.equals(titleResource, sct.titleResource)) {
            return false;
        }
        if (!java.util.Objects.equals(descriptionTextResource, sct.descriptionTextResource)) {
            return false;
        }
        if (descriptionGravity != sct.descriptionGravity) {
            return false;
        }
        if (!java.util.Objects.equals(bottomTextResource, sct.bottomTextResource)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null ids count as 0, e.g. all ids null with gravity g give ((0·31+0)·31+g)·31+0 = 31·g.
        int result = (titleResource == null ? 0 : titleResource.hashCode());
        result = 31 * result + (descriptionTextResource == null ? 0 : descriptionTextResource.hashCode());
        result = 31 * result + descriptionGravity;
        result = 31 * result + (bottomTextResource == null ? 0 : bottomTextResource.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ScdTextWidgetModel(titleResource=" + titleResource + ", descriptionTextResource=" +
                descriptionTextResource + ", descriptionGravity=" + descriptionGravity +
                ", bottomTextResource=" + bottomTextResource + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Example: title null, description 5, gravity g, bottom null are written as 0, 1, 5, g, 0;
        // the reader depends on exactly this order.
        if (titleResource == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(titleResource);
        }
        if (descriptionTextResource == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(descriptionTextResource);
        }
        out.writeInt(descriptionGravity);

        if (bottomTextResource == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(bottomTextResource);
        }
    }

    public static final Parcelable.Creator<ScdTextWidgetModel> CREATOR = new Parcelable.Creator<ScdTextWidgetModel>() {

        @Override
        public ScdTextWidgetModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so each flag is read before its value; a 0
            // flag skips the value read, matching the writer, which wrote no value for a null id.
            return new ScdTextWidgetModel(
                    parcel.readInt() == 0
                            ? null : parcel.readInt(),
                    parcel.readInt() == 0
                            ? null : parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() == 0
                            ? null : parcel.readInt());
        }

        @Override
        public ScdTextWidgetModel[] newArray(int size) {
            return new ScdTextWidgetModel[size];
        }
    };
}
