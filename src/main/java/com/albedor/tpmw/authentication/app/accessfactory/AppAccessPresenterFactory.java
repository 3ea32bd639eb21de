package com.albedor.tpmw.authentication.app.accessfactory;

import androidx.fragment.app.Fragment;

import com.albedor.tpmw.authentication.app.sms.SmsCodeListener;
import com.albedor.tpmw.authentication.app.sms.SmsCodeRetriever;
import com.albedor.tpmw.core.safetynet.VerifyAppsChecker;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Builds SMS code retrievers wired to the availability check of the core dependency.
 */
public final class AppAccessPresenterFactory {

    /**
     * Factory method to create the SMS code retriever.
     *
     * @param fragment  the fragment
     * @param listener  the listener of the SMS code retriever
     * @param processId the pattern of the code in the SMS
     * @return the {@link SmsCodeRetriever}
     */
    public static SmsCodeRetriever create(Fragment fragment, SmsCodeListener listener, String processId) {
        // The availability check is read on each call from the core dependency.
        VerifyAppsChecker availability = TpmwCoreApp.getCoreDependency().getNetworkComponents().getEncryptedPrefs();
        return SmsCodeRetriever.create(fragment, listener, availability, processId);
    }

}
