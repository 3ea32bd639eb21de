/*
 * Ready-made error-screen model with the generic title and description, a help button carrying
 * CALL_SUPPORT and a retry button carrying RETRY. It is the model createIntentWithDefaultModel
 * puts in the intent. Parceling writes only the optional error code, so a model read back is
 * rebuilt through the constructor from that code alone.
 */
package com.albedor.scd.app.presentation.basiccomponents.errorhandling;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

final class DefaultErrorModel extends ScdSingleRequestActionModel<ErrorAction> {
    public DefaultErrorModel(Integer errorCode) {
        // 1944 is the default-argument mask; the matching arguments below take their defaults
        super(errorCode, R.string.scd_genericErrorScreen_titleLabel_text,
              Integer.valueOf(R.string.scd_genericErrorScreen_description_text),
              null,
              null,
              new ButtonModel<>(R.string.core_help_title, ErrorAction.CALL_SUPPORT),
              new ButtonModel<>(
                            R.string.general_action_retry, ErrorAction.RETRY),
              null, false,
              null, false,
              1944, null
        );
        this.errorCode = errorCode;
    }

    private final Integer errorCode;
    public static final Parcelable.Creator<DefaultErrorModel> CREATOR =
        new Parcelable.Creator<DefaultErrorModel>() {
            @Override
            public final DefaultErrorModel createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the presence flag written by writeToParcel. For example, flag 1 followed
                // by 404 gives code 404, and flag 0 gives null without reading further.
                return new DefaultErrorModel(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            }

            @Override
            public final DefaultErrorModel[] newArray(int size) {
                return new DefaultErrorModel[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // A leading 0 or 1 marks whether the nullable code follows, because a Parcel int cannot
        // hold null.
        if (errorCode == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(errorCode);
        }
    }
}
