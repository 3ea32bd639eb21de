/*
 * Callback contract for notification payloads, together with the abstract types it receives. A
 * payload holds either parsed Data or a CoreException; fromData and fromException each fill one
 * side and leave the other absent. Data adds an optional title and body to the entity type, entity
 * id and additional info. It is built through builder(), which returns the package's DataValue
 * builder.
 */
package com.albedor.tpmw.issuingaccount.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;

public interface PayloadConsumer {

  /**
   * Consumes a payload.
   */
  void onPayload(Payload payload);

  abstract class Payload {
    public abstract Optional<Data> getData();

    public abstract Optional<CoreException> getDataException();

    /**
     * Optional.of rejects null, so both factories require a non-null argument.
     */
    public static Payload fromException(CoreException dataException) {
      return new PayloadValue(Optional.absent(), Optional.of(dataException));
    }

    public static Payload fromData(Data data) {
      return new PayloadValue(Optional.of(data), Optional.absent());
    }

    public abstract static class Data {
      public abstract String getEntityIdType();

      public abstract Optional<String> getEntityId();

      public abstract Optional<String> getTitle();

      public abstract Optional<String> getBody();

      public abstract AdditionalInfo getAdditionalInfo();

      /**
       * Returns a new builder on each call; required fields must be set before build().
       */
      public static DataBuilder builder() {
        return new DataValue.DataValueBuilder();
      }

      /**
       * Builder for {@link Data}.
       */
      public abstract static class DataBuilder {
        public abstract DataBuilder setEntityIdType(String entityIdType);

        public abstract DataBuilder setEntityId(String entityId);

        public abstract DataBuilder setTitle(String title);

        public abstract DataBuilder setBody(String body);

        public abstract DataBuilder setAdditionalInfo(AdditionalInfo additionalInfo);

        public abstract Data build();
      }
    }
  }
}
