/*
 * Immutable LegacyData value holding an entity type, an optional entity id and additional info,
 * created only through the nested builder because the constructor is private. The builder defaults
 * the entity id to absent and null-checks the required setters, and build() throws if the entity
 * type or the additional info is still unset. equals compares against any LegacyData through its
 * getters, and hashCode folds the three fields in a fixed order.
 */
package com.albedor.tpmw.issuingaccount.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class LegacyDataValue extends LegacyPayloadConsumer.LegacyPayload.LegacyData {
  private final String entityIdType;
  private final Optional<String> entityId;
  private final AdditionalInfo additionalInfo;

  private LegacyDataValue(String entityIdType, Optional<String> entityId,
                          AdditionalInfo additionalInfo) {
    this.entityIdType = entityIdType;
    this.entityId = entityId;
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
  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LegacyData implementation, not only this class, and compares field by field
    // through the getters.
    if (o instanceof LegacyPayloadConsumer.LegacyPayload.LegacyData) {
      LegacyPayloadConsumer.LegacyPayload.LegacyData that =
          (LegacyPayloadConsumer.LegacyPayload.LegacyData) o;
      return entityIdType.equals(that.getEntityIdType())
          && entityId.equals(that.getEntityId())
          && additionalInfo.equals(that.getAdditionalInfo());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, multiplies by 1000003 and then XORs in each field's hash, in the order
    // entity type, entity id, additional info.
    int h = 1;
    h *= 1000003;
    h ^= entityIdType.hashCode();
    h *= 1000003;
    h ^= entityId.hashCode();
    h *= 1000003;
    h ^= additionalInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Data{entityIdType=" + entityIdType + ", entityId=" + entityId
        + ", additionalInfo=" + additionalInfo + "}";
  }

  static final class LegacyDataValueBuilder extends
      LegacyPayloadConsumer.LegacyPayload.LegacyData.LegacyDataBuilder {
    private String entityIdType;
    private AdditionalInfo additionalInfo;
    /**
     * Absent by default; only setEntityId makes it present.
     */
    private Optional<String> entityId = Optional.absent();

    @Override
    public LegacyPayloadConsumer.LegacyPayload.LegacyData.LegacyDataBuilder setEntityIdType(
        String entityIdType) {
      Objects.requireNonNull(entityIdType, "Null entityIdType");
      this.entityIdType = entityIdType;

      return this;
    }

    @Override
    public LegacyPayloadConsumer.LegacyPayload.LegacyData.LegacyDataBuilder setEntityId(
        String entityId) {
      // Optional.of throws on null, so a missing id is expressed by not calling this setter.
      this.entityId = Optional.of(entityId);

      return this;
    }

    @Override
    public LegacyPayloadConsumer.LegacyPayload.LegacyData.LegacyDataBuilder setAdditionalInfo(
        AdditionalInfo additionalInfo) {
      Objects.requireNonNull(additionalInfo, "Null additionalInfo");
      this.additionalInfo = additionalInfo;

      return this;
    }

    @Override
    public LegacyPayloadConsumer.LegacyPayload.LegacyData build() {
      // Checks both required fields before throwing. A builder with neither set therefore reports
      // " entityIdType additionalInfo" in one message.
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
      return new LegacyDataValue(entityIdType, entityId, additionalInfo);
    }
  }
}
