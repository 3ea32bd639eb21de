/*
 * Reads a one-time code from an incoming SMS using the Play services SMS User Consent API and
 * hands it to a SmsCodeListener. start registers a ConsentReceiver on the host fragment's activity
 * and begins waiting. When the SMS_RETRIEVED broadcast arrives with status code 0, the receiver
 * launches the consent activity for result. The host must forward its onActivityResult here, where
 * the message text is matched against codePattern and the first match is delivered. release
 * unregisters and drops the receiver and listener, after which start and onActivityResult do
 * nothing.
 */
package com.albedor.tpmw.authentication.app.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SmsCodeRetriever {

    /**
     * Request code shared by the consent launch and the onActivityResult check; both must use the
     * same value.
     */
    private static final int SMS_CONSENT_REQUEST = 24452;

    /**
     * start registers only when this reports enabled.
     */
    private final VerifyAppsChecker availability;

    /**
     * Non-final so release can drop it; a null receiver marks the retriever as released.
     */
    private ConsentReceiver receiver;
    private final String codePattern;
    private SmsCodeListener listener;

    /**
     * Package-private so a prepared receiver can be passed in; create is the public path.
     */
    SmsCodeRetriever(ConsentReceiver receiver, SmsCodeListener listener,
                     VerifyAppsChecker availability, String pattern) {
        this.receiver = receiver;
        this.listener = listener;
        this.availability = availability;
        this.codePattern = pattern;
    }

    public static SmsCodeRetriever create(Fragment fragment, SmsCodeListener listener,
                                          VerifyAppsChecker availability, String pattern) {
        // Fragment-only receiver; a null fragment makes the ConsentReceiver constructor throw
        // IllegalStateException.
        ConsentReceiver receiver = new ConsentReceiver(null, fragment);
        return new SmsCodeRetriever(receiver, listener, availability, pattern);
    }

    private String extractCode(Intent data) {
        // Get SMS message content
        String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        // A missing message extra yields null, which onActivityResult treats as no code.
        if (message == null) {
            return null;
        }

        // The pattern is compiled on every call; group(0) is the whole first match, so with
        // pattern \d{6} and message Code 123456 for login the result is 123456.
        Pattern regex = Pattern.compile(codePattern);
        Matcher matcher = regex.matcher(message);
        if (matcher.find()) {
            return matcher.group(0);
        } else {
            return null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the host and are ignored; a declined consent returns a
        // result other than RESULT_OK and is ignored too.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Get SMS message content
            String oneTimeCode = extractCode(data);

            // receiver and listener are null after release, so a late result is dropped.
            if (oneTimeCode != null && receiver != null && listener != null) {
                listener.onSmsCode(oneTimeCode);
            }
        }
    }

    public void release() {
        // Clearing receiver makes later start calls do nothing; a new retriever is needed to
        // listen again.
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
        listener = null;
    }

    public void start() {
        // Does nothing after release or when availability is not enabled.
        if (receiver != null && availability.isEnabled()) {
            receiver.register();
        }
    }

    /**
     * Bound to exactly one host, either an activity or a fragment, held weakly so the receiver
     * does not keep it alive; it registers itself on the host's activity and starts the consent
     * screen from that host.
     */
    static class ConsentReceiver extends BroadcastReceiver {
        private final Logger logger = LoggerFactory.getLogger(ConsentReceiver.class);

        private final WeakReference<Activity> activityRef;
        private final WeakReference<Fragment> fragmentRef;
        /**
         * Tracks registration so unregister calls unregisterReceiver only after a successful
         * register.
         */
        private boolean registered;

        ConsentReceiver(Activity activity, Fragment fragment) {
            // Exactly one of the two must be non-null.
            if ((activity == null && fragment == null) || (activity != null && fragment != null)) {
                throw new IllegalStateException("Only one of the fragment or activity should be used.");
            }

            if (activity != null) {
                activityRef = new WeakReference<>(activity);
                fragmentRef = null;
            } else {
                activityRef = null;
                fragmentRef = new WeakReference<>(fragment);
            }
        }

        private void unregister() {
            // Needs a live activity; registered is cleared only when unregisterReceiver is
            // actually called.
            Activity activity = resolveActivity();
            if (activity != null && registered) {
                activity.unregisterReceiver(this);
                registered = false;
            }
        }

        /**
         * For a fragment host the activity is looked up on each call, so null comes back when the
         * fragment was collected or is not attached.
         */
        private Activity resolveActivity() {
            Activity activity;
            if (activityRef != null) {
                activity = activityRef.get();
            } else if (fragmentRef != null) {
                Fragment fragment = fragmentRef.get();
                activity = (fragment != null) ? fragment.getActivity() : null;
            } else {
                activity = null;
            }
            return activity;
        }

        /**
         * Launching through the fragment returns the result to the fragment's onActivityResult,
         * which forwards it to SmsCodeRetriever.onActivityResult; a collected host is skipped
         * silently and a missing consent activity is logged, not thrown.
         */
        private void startConsentIntent(Intent intent) {
            try {
                if (activityRef != null) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.startActivityForResult(intent, SMS_CONSENT_REQUEST);
                    }
                } else if (fragmentRef != null) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, SMS_CONSENT_REQUEST);
                    }
                }
            } catch (ActivityNotFoundException e) {
                // Handle the case if the activity is not found.
                logger.warn("SMS content retrieve consent activity could not be started", e);
            }
        }

        void register() {
            Activity activity = resolveActivity();
            if (activity != null) {
                // Only the SMS_RETRIEVED action is received.
                IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                // Start waiting for an incoming SMS before the receiver is registered.
                com.google.android.gms.auth.api.phone.SmsRetriever.getClient(activity).startSmsUserConsent(null);
                // The permission argument limits delivery to senders holding that Play services
                // permission, and the null handler delivers on the main thread.
                activity.registerReceiver(this, filter, "com.google.android.gms.auth.api.phone.permission.SEND",
                        null);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // Only status code 0 leads to the consent intent being read and launched.
                Status status = (Status) bundle.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                if (status.getStatusCode() == 0) {
                    // Get consent intent and start it
                    Intent consentIntent = bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    startConsentIntent(consentIntent);
                }
            }
        }

    }

}
