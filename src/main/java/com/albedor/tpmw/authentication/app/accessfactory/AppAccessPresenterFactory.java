package com.albedor.tpmw.authentication.app.accessfactory;

import androidx.fragment.app.Fragment;

import com.albedor.tpmw.authentication.app.sms.SmsCodeListener;
import com.albedor.tpmw.authentication.app.sms.SmsCodeRetriever;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Builds SMS code retrievers wired to the SMS sender taken from the core configuration.
 */
public final class AppAccessPresenterFactory {

    /**
     * Factory method to create the SMS code retriever.
     *
     * @param fragment  the fragment
     * @param listener  the listener of the SMS code retriever
     * @param processId the process id to which the SMS belongs
     * @return the {@link SmsCodeRetriever}
     */
    public static SmsCodeRetriever create(Fragment fragment, SmsCodeListener listener, String processId) {
        // The sender is read on each call, so the retriever uses whatever sender is configured at
        // that moment.
        String smsSender = TpmwCoreApp.getCoreDependency().getSmsConfig().getSender();
        return SmsCodeRetriever.create(fragment, listener, smsSender, processId);
    }

}
