/*
 * Fixed content of the error screen opened when event details cannot be shown. It has an error
 * image, a generic title and description, a help button that emits CALL_SUPPORT and a close button
 * that emits FINISH. It is a singleton whose parcel form is one int, so reading it back from a
 * Parcel returns the same instance.
 */
package com.albedor.scd.app.presentation.eventcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.swisscard.prod.R;

final class ScdEventDetailsErrorModel extends ScdSingleRequestActionModel<ErrorAction> {

    /**
     * ScdEventDetailsActivity passes this instance into the error activity's intent.
     */
    public static final ScdEventDetailsErrorModel INSTANCE = new ScdEventDetailsErrorModel();
    public static final Parcelable.Creator<ScdEventDetailsErrorModel> CREATOR = new Parcelable.Creator<ScdEventDetailsErrorModel>() {

        @Override
        public ScdEventDetailsErrorModel createFromParcel(final Parcel parcel) {
            // Reads the placeholder int so the parcel stays aligned with what writeToParcel wrote.
            parcel.readInt();
            return INSTANCE;
        }

        @Override
        public ScdEventDetailsErrorModel[] newArray(final int size) {
            return new ScdEventDetailsErrorModel[size];
        }
    };

    private ScdEventDetailsErrorModel() {
        // mask 1944 leaves the 4th, 5th, 8th to 11th arguments at their defaults
        super(
                R.drawable.scd_ic_img_error,
                R.string.scd_genericErrorScreen_titleLabel_text,
                R.string.scd_genericErrorScreen_description_text,
                null,
                null,
                new ButtonModel<>(R.string.core_help_title, ErrorAction.CALL_SUPPORT),
                new ButtonModel<>(R.string.general_action_close, ErrorAction.FINISH),
                null,
                false,
                null,
                false,
                1944,
                null
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Writes only a placeholder, because all content comes from constants and nothing else
        // needs to travel.
        out.writeInt(1);
    }
}
