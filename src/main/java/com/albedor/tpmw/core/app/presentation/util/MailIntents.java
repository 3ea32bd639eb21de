/*
 * Starts the mail app through ACTION_SENDTO with a mailto URI for the given address. One variant
 * also sets the subject extra. Each call builds a new intent and starts it directly from the given
 * context.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Utilities for handling common tasks involving the mail app.
 */
public final class MailIntents {

    private static Intent createMailIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto scheme together with ACTION_SENDTO targets apps that handle sending mail.
        intent.setData(Uri.parse("mailto:" + address));
        return intent;
    }

    public static void sendMail(Context context, String address) {
        Intent intent = createMailIntent(address);
        context.startActivity(intent);
    }

    public static void sendMailWithSubject(Context context, String address, String subject) {
        Intent intent = createMailIntent(address);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }
}
