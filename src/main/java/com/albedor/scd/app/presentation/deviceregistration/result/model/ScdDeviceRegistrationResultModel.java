/*
 * Describes the screen shown after device registration as a fixed set of result models built on
 * the generic single-request action model. The private constructor lets only nested classes extend
 * it. It forwards the image, texts, buttons and click data to the base, and the remaining base
 * slots stay empty. Success is a singleton whose parcel form is a single int, so reading it back
 * from a Parcel yields the same instance.
 */
package com.albedor.scd.app.presentation.deviceregistration.result.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.albedor.scd.app.g.c.model.ButtonModel;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.swisscard.prod.R;

public abstract class ScdDeviceRegistrationResultModel extends ScdSingleRequestActionModel<ScdDeviceRegistrationResultAction> {

    /**
     * Private, so the nested result types are the only possible subclasses.
     */
    private ScdDeviceRegistrationResultModel(
            @DrawableRes final int imageDrawableRes,
            @StringRes final int titleTextRes,
            @Nullable @StringRes final Integer descriptionTextRes,
            @Nullable final ButtonModel<ScdDeviceRegistrationResultAction> primaryButtonModel,
            @Nullable final ButtonModel<ScdDeviceRegistrationResultAction> secondaryButtonModel,
            final ScdDeviceRegistrationResultAction closeButtonData,
            final boolean boldTitle,
            final ScdDeviceRegistrationResultAction imageClickData) {
        // mask 1048 leaves the 4th, 5th and 11th arguments at their defaults
        super(imageDrawableRes, titleTextRes, descriptionTextRes, null,
                null, primaryButtonModel, secondaryButtonModel, closeButtonData, boldTitle,
                imageClickData, false, 1048, null);
    }

    public static final class Success extends ScdDeviceRegistrationResultModel {
        /**
         * CREATOR returns this shared instance, so identity comparison still holds after a round
         * trip through a Parcel.
         */
        public static final Success INSTANCE = new Success();
        public static final Parcelable.Creator<Success> CREATOR = new Parcelable.Creator<Success>() {
            @Override
            public Success createFromParcel(final Parcel parcel) {
                // Consumes the placeholder int written by writeToParcel so the parcel position
                // stays aligned for whatever follows.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public Success[] newArray(final int size) {
                return new Success[size];
            }
        };

        /**
         * Uses the success image, title and description, and one primary button that emits FINISH.
         * It sets no secondary button, no close data and no image click action, and the title is
         * not bold.
         */
        private Success() {
            super(R.drawable.scd_ic_device_registration_success,
                    R.string.scd_deviceRegistration_successScreen_title_text,
                    R.string.scd_deviceRegistration_successScreen_description_text,
                    null,
                    new ButtonModel<>(
                            R.string.scd_deviceRegistration_successScreen_buttonTitle_text,
                            ScdDeviceRegistrationResultAction.FINISH),
                    null,
                    false,
                    null
            );
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            // Only a placeholder int is written, because the instance holds no state of its own
            // and every value comes from constants.
            out.writeInt(1);
        }
    }
}
