/*
 * Immutable Payload holding optional data and an optional exception, constructed by
 * Payload.fromData and Payload.fromException. Both Optionals must be non-null. equals accepts any
 * Payload and compares both parts through getters, and hashCode folds data and then the exception
 * with the factor 1000003.
 */
package com.albedor.tpmw.issuingaccount.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Objects;

final class PayloadValue extends PayloadConsumer.Payload {
  private final Optional<PayloadConsumer.Payload.Data> data;
  private final Optional<CoreException> dataException;

  PayloadValue(Optional<PayloadConsumer.Payload.Data> data, Optional<CoreException> dataException) {
    // Only the Optional wrappers are checked here; the constructor itself does not require exactly
    // one side to be present.
    Objects.requireNonNull(data, "Null data");
    this.data = data;
    Objects.requireNonNull(dataException, "Null dataException");
    this.dataException = dataException;
  }

  @Override
  public Optional<PayloadConsumer.Payload.Data> getData() {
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
    if (o instanceof PayloadConsumer.Payload) {
      PayloadConsumer.Payload that = (PayloadConsumer.Payload) o;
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
