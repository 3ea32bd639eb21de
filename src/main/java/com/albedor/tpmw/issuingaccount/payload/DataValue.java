/*
 * Immutable Payload.Data value holding an entity type, an optional entity id, title and body, and
 * additional info. Instances come only from the nested builder, because the constructor is
 * private. The builder starts the three optional fields as absent and fills them from its setters,
 * and build() rejects the object if either required field was never set. equals, hashCode and
 * toString cover all five fields, and equals accepts any Data implementation by comparing through
 * its getters.
 */
package com.albedor.tpmw.issuingaccount.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class DataValue extends PayloadConsumer.Payload.Data {
  private final String entityIdType;
  /**
   * Never null: the builder defaults this and the next two fields to absent, and only a setter
   * call makes them present.
   */
  private final Optional<String> entityId;
  private final Optional<String> title;
  private final Optional<String> body;
  private final AdditionalInfo additionalInfo;

  /**
   * Stores the values as given; the builder's setters and build() have already null-checked the
   * required fields.
   */
  private DataValue(String entityIdType, Optional<String> entityId, Optional<String> title,
                    Optional<String> body, AdditionalInfo additionalInfo) {
    this.entityIdType = entityIdType;
    this.entityId = entityId;
    this.title = title;
    this.body = body;
    this.additionalInfo = additionalInfo;
  }

  @Override
  public String getEntityIdType() {
    return entityIdType;
  }

  @Override
  public Optional<String> getEntityId() {
    return entityId;
  }

  @Override
  public Optional<String> getTitle() {
    return title;
  }

  @Override
  public Optional<String> getBody() {
    return body;
  }

  @Override
  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Data subclass, not only DataValue, so fields are compared through the other
    // object's getters.
    if (o instanceof PayloadConsumer.Payload.Data) {
      PayloadConsumer.Payload.Data that = (PayloadConsumer.Payload.Data) o;
      return entityIdType.equals(that.getEntityIdType())
          && entityId.equals(that.getEntityId())
          && title.equals(that.getTitle())
          && body.equals(that.getBody())
          && additionalInfo.equals(that.getAdditionalInfo());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order: multiply by 1000003, then XOR the next field's hash. With
    // two fields hashing to a and b the result is ((1 * 1000003) ^ a) * 1000003 ^ b, so the order
    // of the fields feeds into the result.
    int h = 1;
    h *= 1000003;
    h ^= entityIdType.hashCode();
    h *= 1000003;
    h ^= entityId.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= body.hashCode();
    h *= 1000003;
    h ^= additionalInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Data{entityIdType=" + entityIdType + ", entityId=" + entityId + ", title=" + title
        + ", body=" + body + ", additionalInfo=" + additionalInfo + "}";
  }

  static final class DataValueBuilder extends PayloadConsumer.Payload.Data.DataBuilder {
    private String entityIdType;
    private AdditionalInfo additionalInfo;
    /**
     * Optional fields start absent, so build() succeeds without their setters being called.
     */
    private Optional<String> entityId = Optional.absent();
    private Optional<String> title = Optional.absent();
    private Optional<String> body = Optional.absent();

    @Override
    public PayloadConsumer.Payload.Data.DataBuilder setEntityIdType(String entityIdType) {
      Objects.requireNonNull(entityIdType, "Null entityIdType");
      this.entityIdType = entityIdType;

      return this;
    }

    @Override
    public PayloadConsumer.Payload.Data.DataBuilder setEntityId(String entityId) {
      // Guava's Optional.of throws NullPointerException on null, so a caller with no id skips this
      // setter rather than passing null.
      this.entityId = Optional.of(entityId);

      return this;
    }

    @Override
    public PayloadConsumer.Payload.Data.DataBuilder setTitle(String title) {
      this.title = Optional.of(title);

      return this;
    }

    @Override
    public PayloadConsumer.Payload.Data.DataBuilder setBody(String body) {
      this.body = Optional.of(body);

      return this;
    }

    @Override
    public PayloadConsumer.Payload.Data.DataBuilder setAdditionalInfo(AdditionalInfo additionalInfo) {
      Objects.requireNonNull(additionalInfo, "Null additionalInfo");
      this.additionalInfo = additionalInfo;

      return this;
    }

    @Override
    public PayloadConsumer.Payload.Data build() {
      // Collects every missing required name before throwing, so a single error reports all of
      // them. With neither field set the message is "Missing required properties: entityIdType
      // additionalInfo", because each name carries its own leading space.
      String missing = "";
      if (entityIdType == null) {
        missing = missing + " entityIdType";
      }
      if (additionalInfo == null) {
        missing = missing + " additionalInfo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new DataValue(entityIdType, entityId, title, body, additionalInfo);
    }
  }
}
