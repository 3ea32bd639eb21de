/*
 * Callback contract for legacy payloads, together with the abstract payload and data types it
 * receives. A payload carries either data or an exception: each static factory fills one side and
 * leaves the other absent. Data objects are assembled through a builder whose concrete class lives
 * in this package.
 */
package com.albedor.tpmw.issuingaccount.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;

public interface LegacyPayloadConsumer {
  /**
   * Consumes a payload.
   */
  void onPayload(LegacyPayload payload);

  abstract class LegacyPayload {
    public abstract Optional<LegacyData> getData();

    public abstract Optional<CoreException> getDataException();

    /**
     * Optional.of rejects null, so passing a null exception fails here instead of producing an
     * empty payload.
     */
    public static LegacyPayload fromException(CoreException dataException) {
      return new LegacyPayloadValue(Optional.absent(), Optional.of(dataException));
    }

    public static LegacyPayload fromData(LegacyData data) {
      return new LegacyPayloadValue(Optional.of(data), Optional.absent());
    }

    public abstract static class LegacyData {
      public abstract String getEntityIdType();

      public abstract Optional<String> getEntityId();

      public abstract AdditionalInfo getAdditionalInfo();

      /**
       * Each call returns a new builder, so one payload's builder is never shared with another.
       */
      public static LegacyDataBuilder builder() {
        return new LegacyDataValue.LegacyDataValueBuilder();
      }

      /**
       * Builder for {@link LegacyData}.
       */
      public abstract static class LegacyDataBuilder {
        public abstract LegacyDataBuilder setEntityIdType(String entityIdType);

        public abstract LegacyDataBuilder setEntityId(String entityId);

        public abstract LegacyDataBuilder setAdditionalInfo(AdditionalInfo additionalInfo);

        public abstract LegacyData build();
      }
    }
  }
}
