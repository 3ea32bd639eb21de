/*
 * Immutable value implementation of the payload's Data type, built only through its nested
 * builder. The builder starts every optional field as absent and rejects null in each setter. At
 * build time it requires owner and additionalInfo, so every field of a built instance is non-null.
 * equals, hashCode and toString use all ten fields, and equals compares through the getters, so it
 * accepts any Data implementation with the same values.
 */
package com.albedor.tpmw.transaction.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.transaction.TransactionRequest;

import java.util.Objects;

final class DataValue extends PayloadCallback.Payload.Data {
  private final TransactionRequest owner;
  private final Optional<String> title;
  private final Optional<String> body;
  private final Optional<String> transactionId;
  private final Optional<Long> effectiveTimestamp;
  private final Optional<String> merchantName;
  private final Optional<String> merchantCity;
  private final Optional<Double> amount;
  private final Optional<String> currency;
  private final AdditionalInfo additionalInfo;

  /**
   * Private, so the builder's build is the only way in; the fields are stored without checks,
   * relying on the builder's.
   */
  private DataValue(TransactionRequest owner, Optional<String> title, Optional<String> body,
      Optional<String> transactionId, Optional<Long> effectiveTimestamp, Optional<String> merchantName,
      Optional<String> merchantCity, Optional<Double> amount, Optional<String> currency,
      AdditionalInfo additionalInfo) {
    this.owner = owner;
    this.title = title;
    this.body = body;
    this.transactionId = transactionId;
    this.effectiveTimestamp = effectiveTimestamp;
    this.merchantName = merchantName;
    this.merchantCity = merchantCity;
    this.amount = amount;
    this.currency = currency;
    this.additionalInfo = additionalInfo;
  }

  @Override
  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public Optional<Double> getAmount() {
    return amount;
  }

  @Override
  public Optional<String> getBody() {
    return body;
  }

  @Override
  public Optional<String> getCurrency() {
    return currency;
  }

  @Override
  public Optional<Long> getEffectiveTimestamp() {
    return effectiveTimestamp;
  }

  @Override
  public Optional<String> getMerchantCity() {
    return merchantCity;
  }

  @Override
  public Optional<String> getMerchantName() {
    return merchantName;
  }

  @Override
  public TransactionRequest getOwner() {
    return owner;
  }

  @Override
  public Optional<String> getTitle() {
    return title;
  }

  @Override
  public Optional<String> getTransactionId() {
    return transactionId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test uses the abstract Data type rather than DataValue, so another Data
    // implementation with equal getter values compares equal.
    if (o instanceof PayloadCallback.Payload.Data) {
      PayloadCallback.Payload.Data that = (PayloadCallback.Payload.Data) o;
      // Each field is non-null by construction, so calling equals on this side cannot throw;
      // Optional equality compares presence and the contained values.
      return owner.equals(that.getOwner())
          && title.equals(that.getTitle())
          && body.equals(that.getBody())
          && transactionId.equals(that.getTransactionId())
          && effectiveTimestamp.equals(that.getEffectiveTimestamp())
          && merchantName.equals(that.getMerchantName())
          && merchantCity.equals(that.getMerchantCity())
          && amount.equals(that.getAmount())
          && currency.equals(that.getCurrency())
          && additionalInfo.equals(that.getAdditionalInfo());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order. It starts with owner.hashCode() ^ 1000003, then for
    // each next field multiplies by 1000003 and XORs that field's hash, with int overflow
    // wrapping. With only two fields a and b it would give ((a ^ 1000003) * 1000003) ^ b. Equal
    // instances have equal field hashes, so they hash equal.
    return (((((((((owner.hashCode() ^ 1000003) * 1000003 ^ title.hashCode()) * 1000003
        ^ body.hashCode()) * 1000003 ^ transactionId.hashCode()) * 1000003
        ^ effectiveTimestamp.hashCode()) * 1000003 ^ merchantName.hashCode()) * 1000003
        ^ merchantCity.hashCode()) * 1000003 ^ amount.hashCode()) * 1000003
        ^ currency.hashCode()) * 1000003 ^ additionalInfo.hashCode();
  }

  @Override
  public String toString() {
    // Optionals print through Guava's own toString, so the text shows whether each field is
    // present as well as its value.
    return "Data{owner=" + owner + ", title=" + title + ", body=" + body + ", transactionId=" + transactionId
        + ", effectiveTimestamp=" + effectiveTimestamp + ", merchantName=" + merchantName + ", merchantCity="
        + merchantCity + ", amount=" + amount + ", currency=" + currency + ", additionalInfo=" + additionalInfo
        + "}";
  }

  /**
   * Mutable and not synchronized; each call to Data.builder() returns a fresh instance, and each
   * setter returns this for chaining.
   */
  static final class DataValueBuilder extends PayloadCallback.Payload.Data.DataBuilder {
    /**
     * owner and additionalInfo start as null and must be set before build; every other field
     * defaults to absent, so leaving it unset is allowed.
     */
    private TransactionRequest owner;
    private AdditionalInfo additionalInfo;
    private Optional<String> title = Optional.absent();
    private Optional<String> body = Optional.absent();
    private Optional<String> transactionId = Optional.absent();
    private Optional<Long> effectiveTimestamp = Optional.absent();
    private Optional<String> merchantName = Optional.absent();
    private Optional<String> merchantCity = Optional.absent();
    private Optional<Double> amount = Optional.absent();
    private Optional<String> currency = Optional.absent();

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setOwner(final TransactionRequest owner) {
      // Null is rejected at once with a NullPointerException naming the field, rather than failing
      // later in build or equals. Absence is expressed with Optional.absent(), not null.
      Objects.requireNonNull(owner, "Null owner");
      this.owner = owner;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setTitle(final Optional<String> title) {
      Objects.requireNonNull(title, "Null title");
      this.title = title;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setBody(final Optional<String> body) {
      Objects.requireNonNull(body, "Null body");
      this.body = body;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setTransactionId(final Optional<String> transactionId) {
      Objects.requireNonNull(transactionId, "Null transactionId");
      this.transactionId = transactionId;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setEffectiveTimestamp(final Optional<Long> effectiveTimestamp) {
      Objects.requireNonNull(effectiveTimestamp, "Null effectiveTimestamp");
      this.effectiveTimestamp = effectiveTimestamp;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setMerchantName(Optional<String> merchantName) {
      Objects.requireNonNull(merchantName, "Null merchantName");
      this.merchantName = merchantName;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setMerchantCity(final Optional<String> merchantCity) {
      Objects.requireNonNull(merchantCity, "Null merchantCity");
      this.merchantCity = merchantCity;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setAmount(final Optional<Double> amount) {
      Objects.requireNonNull(amount, "Null amount");
      this.amount = amount;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setCurrency(final Optional<String> currency) {
      Objects.requireNonNull(currency, "Null currency");
      this.currency = currency;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data.DataBuilder setAdditionalInfo(final AdditionalInfo additionalInfo) {
      Objects.requireNonNull(additionalInfo, "Null additionalInfo");
      this.additionalInfo = additionalInfo;
      return this;
    }

    @Override
    public PayloadCallback.Payload.Data build() {
      // Collects every missing required name before throwing, so one exception reports all of
      // them. With neither set, the message is "Missing required properties: owner
      // additionalInfo".
      String missing = "";
      if (owner == null) {
        missing += " owner";
      }

      if (additionalInfo == null) {
        missing += " additionalInfo";
      }

      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // build can be called again after more setters; each call makes a new instance from the
      // current values, passing the same immutable Optional references.
      return new DataValue(
          owner,
          title,
          body,
          transactionId,
          effectiveTimestamp,
          merchantName,
          merchantCity,
          amount,
          currency,
          additionalInfo);
    }
  }
}
