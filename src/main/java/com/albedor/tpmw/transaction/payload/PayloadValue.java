/*
 * Immutable Payload that holds an optional data entry and an optional exception; the factories in
 * Payload create it with exactly one of them present. equals accepts any Payload whose getters
 * return equal Optionals, and hashCode mixes the two hashes with the same 1000003 scheme as the
 * data value.
 */
package com.albedor.tpmw.transaction.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Objects;

final class PayloadValue extends PayloadCallback.Payload {
  private final Optional<Data> data;
  private final Optional<CoreException> dataException;

  PayloadValue(Optional<Data> data, Optional<CoreException> dataException) {
    // Both arguments must be non-null Optionals; the constructor does not check that exactly one
    // is present, so that rule rests on the factories.
    Objects.requireNonNull(data, "Null data");
    this.data = data;
    Objects.requireNonNull(dataException, "Null dataException");
    this.dataException = dataException;
  }

  @Override
  public Optional<Data> getData() {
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
    if (o instanceof PayloadCallback.Payload) {
      PayloadCallback.Payload that = (PayloadCallback.Payload) o;
      return data.equals(that.getData()) && dataException.equals(that.getDataException());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (data.hashCode() ^ 1000003) * 1000003 ^ dataException.hashCode();
  }

  @Override
  public String toString() {
    return "Payload{data=" + data + ", dataException=" + dataException + "}";
  }
}
