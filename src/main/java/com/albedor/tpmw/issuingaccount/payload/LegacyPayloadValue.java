/*
 * Immutable LegacyPayload holding an optional data part and an optional exception, created by the
 * factories on LegacyPayload. Both Optionals must be non-null, and absence is expressed with
 * Optional.absent(). equals and hashCode use both parts.
 */
package com.albedor.tpmw.issuingaccount.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Objects;

final class LegacyPayloadValue extends LegacyPayloadConsumer.LegacyPayload {
  private final Optional<LegacyPayloadConsumer.LegacyPayload.LegacyData> data;
  private final Optional<CoreException> dataException;

  LegacyPayloadValue(Optional<LegacyPayloadConsumer.LegacyPayload.LegacyData> data,
                     Optional<CoreException> dataException) {
    // The constructor accepts both parts present or both absent; the one-sided shape comes only
    // from the factories.
    Objects.requireNonNull(data, "Null data");
    this.data = data;
    Objects.requireNonNull(dataException, "Null dataException");
    this.dataException = dataException;
  }

  @Override
  public Optional<LegacyPayloadConsumer.LegacyPayload.LegacyData> getData() {
    return data;
  }

  @Override
  public Optional<CoreException> getDataException() {
    return dataException;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any LegacyPayload through its getters, so equality does not depend on the
    // concrete class.
    if (o instanceof LegacyPayloadConsumer.LegacyPayload) {
      LegacyPayloadConsumer.LegacyPayload that = (LegacyPayloadConsumer.LegacyPayload) o;
      return data.equals(that.getData()) && dataException.equals(that.getDataException());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= data.hashCode();
    h *= 1000003;
    h ^= dataException.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Payload{data=" + data + ", dataException=" + dataException + "}";
  }
}
