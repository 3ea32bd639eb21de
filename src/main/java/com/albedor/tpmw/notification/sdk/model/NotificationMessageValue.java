/*
 * Value implementation behind NotificationMessage.builder(). Builder collects fields through
 * chained setters; build checks that type and deliveryMechanism are set and then calls the private
 * constructor, which stores all six fields as final. equals, hashCode and toString all use the six
 * fields. They treat payload, payloadException, title and body as nullable, and type and
 * deliveryMechanism as never null.
 */
package com.albedor.tpmw.notification.sdk.model;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.Objects;

final class NotificationMessageValue extends NotificationMessage {
    private final String type;
    private final String payload;
    private final CoreException payloadException;
    private final DeliveryMechanism deliveryMechanism;
    private final String title;
    private final String body;

    /**
     * Private, so the only way to reach it is Builder.build, which guarantees a non-null type and
     * deliveryMechanism.
     */
    private NotificationMessageValue(String type,
                                     String payload,
                                     CoreException payloadException,
                                     DeliveryMechanism deliveryMechanism,
                                     String title,
                                     String body) {
        this.type = type;
        this.payload = payload;
        this.payloadException = payloadException;
        this.deliveryMechanism = deliveryMechanism;
        this.title = title;
        this.body = body;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public DeliveryMechanism getDeliveryMechanism() {
        return deliveryMechanism;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    @Override
    public CoreException getPayloadException() {
        return payloadException;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NotificationMessage and compares through its getters, so a message can equal
        // an instance of another implementation with the same values.
        if (o instanceof NotificationMessage) {
            NotificationMessage that = (NotificationMessage) o;
            // type and deliveryMechanism are dereferenced without null checks, which holds because
            // build rejects null for both.
            return type.equals(that.getType())
                    && (payload == null ? that.getPayload() == null : payload.equals(that.getPayload()))
                    && (payloadException == null
                            ? that.getPayloadException() == null
                            : payloadException.equals(that.getPayloadException()))
                    && deliveryMechanism.equals(that.getDeliveryMechanism())
                    && (title == null ? that.getTitle() == null : title.equals(that.getTitle()))
                    && (body == null ? that.getBody() == null : body.equals(that.getBody()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in turn, multiplies by 1000003 and XORs in the field's hash, with null
        // counting as 0. Products overflow and wrap within int. After the first two steps h is
        // 1000003 ^ type.hashCode(), and the remaining steps follow the same pattern. Like equals,
        // it treats two nulls as equal.
        int h = 1;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (payload == null) ? 0 : payload.hashCode();
        h *= 1000003;
        h ^= (payloadException == null) ? 0 : payloadException.hashCode();
        h *= 1000003;
        h ^= deliveryMechanism.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : body.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The printed prefix is TpmwNotification, not the class name; null fields print as "null".
        return "TpmwNotification{type=" + type + ", payload=" + payload + ", payloadException=" + payloadException
                + ", deliveryMechanism=" + deliveryMechanism + ", title=" + title + ", body=" + body + "}";
    }

    /**
     * Mutable and unsynchronized; each setter overwrites the earlier value and returns this for
     * chaining.
     */
    static final class Builder extends NotificationMessage.Builder {
        private String type;
        private String payload;
        private CoreException payloadException;
        private DeliveryMechanism deliveryMechanism;
        private String title;
        private String body;

        @Override
        public NotificationMessage.Builder setBody(String value) {
            body = value;
            return this;
        }

        @Override
        public NotificationMessage build() {
            // Gathers the name of each missing required property. If neither is set, the message
            // reads "Missing required properties: type deliveryMechanism".
            String missing = "";
            if (type == null) {
                missing += " type";
            }
            if (deliveryMechanism == null) {
                missing += " deliveryMechanism";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new NotificationMessageValue(type, payload, payloadException, deliveryMechanism, title, body);
        }

        @Override
        public NotificationMessage.Builder setDeliveryMechanism(DeliveryMechanism value) {
            // Null is rejected here with a NullPointerException, before build runs.
            Objects.requireNonNull(value, "Null deliveryMechanism");
            deliveryMechanism = value;
            return this;
        }

        @Override
        public NotificationMessage.Builder setPayload(String value) {
            // payload and payloadException are independent, so both may be set at once.
            payload = value;
            return this;
        }

        @Override
        public NotificationMessage.Builder setPayloadException(CoreException value) {
            payloadException = value;
            return this;
        }

        @Override
        public NotificationMessage.Builder setTitle(String value) {
            title = value;
            return this;
        }

        @Override
        public NotificationMessage.Builder setType(String value) {
            Objects.requireNonNull(value, "Null type");
            type = value;
            return this;
        }
    }
}
