/*
 * Hands the data of each received silent push to the Transakt SDK's auth flow, which decides
 * whether the message is its own. The outcome goes only to the log: nothing is returned, rethrown
 * or retried.
 */
package com.albedor.tpmw.threeds.auth.sdk.messaging;

import app.auth.ErrorCode;
import app.auth.sdk.push.PushMessage;
import app.auth.sdk.push.PushMessageCallback;
import app.auth.sdk.push.PushMessageResult;

import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigAware;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Forwards received silent push notifications to the Transakt SDK. */
public class PushMessageHandler implements ConfigAware.ConfigUpdateListener {

    private final Logger logger = LoggerFactory.getLogger(PushMessageHandler.class);
    private final TransaktConnector sdk;

    /**
     * Simple constructor.
     *
     * @param transaktSdk the sdk instance.
     */
    public PushMessageHandler(TransaktConnector transaktSdk) {
        sdk = transaktSdk;
    }

    @Override
    public void onConfigUpdated(SilentPushNotification silentPushNotification) {
        Map<String, String> knownData = silentPushNotification.getData();

        // The whole data map is passed unfiltered; deciding relevance is left to
        // handlePushMessage.
        PushMessage pushMessage = new PushMessage(knownData);

        sdk.getSdk().getAuthFlow().handlePushMessage(pushMessage, new PushMessageCallback() {
            @Override
            public void onError(ErrorCode errorCode) {
                // UNRECOGNIZED_PUSH_MESSAGE marks a push not relevant to Transakt and is only
                // logged at debug level; any other code counts as a failure and is logged as a
                // warning.
                if (ErrorCode.UNRECOGNIZED_PUSH_MESSAGE.equals(errorCode)) {
                    logger.debug("Received PushMessage, which isn't relevant for Transakt.");
                } else {
                    logger.warn("Handling of a received PushMessage failed with an error: {}", errorCode);
                }
            }

            @Override
            public void onSuccess(PushMessageResult pushMessageResult) {
                // Only the result type is logged; the result is not otherwise used.
                logger.debug("PushMessage with type {} was handled by Transakt.", pushMessageResult.getType());
            }
        });
    }
}
