/*
 * Immutable notification model with an abstract fluent Builder. builder() returns the
 * package-private NotificationMessageValue implementation, so callers only see these abstract
 * types. DeliveryMechanism records whether a message came by push or by poll.
 */
package com.albedor.tpmw.notification.sdk.model;

import com.albedor.tpmw.core.errors.CoreException;

public abstract class NotificationMessage {
    public static NotificationMessage.Builder builder() {
        return new NotificationMessageValue.Builder();
    }

    public abstract String getBody();

    public abstract DeliveryMechanism getDeliveryMechanism();

    public abstract String getPayload();

    /**
     * PushMessageParser fills this in place of a payload when downloading the payload fails.
     */
    public abstract CoreException getPayloadException();

    public abstract String getTitle();

    public abstract String getType();

    public abstract static class Builder {
        public abstract Builder setBody(String value);

        public abstract NotificationMessage build();

        public abstract Builder setDeliveryMechanism(DeliveryMechanism value);

        public abstract Builder setPayload(String value);

        public abstract Builder setPayloadException(CoreException value);

        public abstract Builder setTitle(String value);

        public abstract Builder setType(String value);
    }

    public enum DeliveryMechanism {
        POLL,

        PUSH;
    }
}
