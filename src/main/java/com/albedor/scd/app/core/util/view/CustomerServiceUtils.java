package com.albedor.scd.app.core.util.view;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.presentation.help.ScdCustomerServiceActivity;
import com.swisscard.prod.R;

/**
 * The two ways a screen sends the user to customer service: the help and contact screen, or the
 * dialer with the customer service number.
 */
public final class CustomerServiceUtils {

    private CustomerServiceUtils() {
    }

    public static void openHelp(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, ScdCustomerServiceActivity.class));
    }

    public static void dialCustomerService(@NonNull Activity activity) {
        PhoneDialer.dial(activity, activity.getString(R.string.scd_helpAndContactScreen_customerService_phoneNumber_value));
    }
}
