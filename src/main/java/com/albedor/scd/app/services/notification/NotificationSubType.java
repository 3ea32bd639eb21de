/*
 * Lists the custom notification kinds, each tied to the Android notification channel id its
 * notifications are posted on.
 */
package com.albedor.scd.app.services.notification;

public enum NotificationSubType {
    BLOCKED_CARD("blockCardChannelId"),
    NEW_LOYALTY_OFFER("newLoyaltyOfferChannelId"),
    CASE_STATUS_UPDATE("caseStatusChannelId"),
    DECLINED_AUTHORIZATION("declinedAuthorizationChannelId");

    private final String channelId;

    NotificationSubType(String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelId() {
        return this.channelId;
    }
}
