/*
 * Holds the dependencies of the card feature as an immutable value and provides the builder that
 * creates it. Builder setters collect the core component, the MWS SDK and two optional handlers,
 * and the handlers start as absent. build() checks that both required values are set before it
 * creates the value. equals accepts any CardRemoteApi.Config and compares it through its getters,
 * so it does not depend on the concrete class, and hashCode combines the same four fields in the
 * same order.
 */
package com.albedor.tpmw.card.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.blocking.BlockingChecker;
import com.albedor.tpmw.card.unblocking.CardUnblockHandler;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;

@SuppressWarnings("all")
final class AutoValueConfig extends CardRemoteApi.Config {

  private final ApplicationComponent tpmwCoreDependency;
  private final MwsSdk mwsDependency;
  /**
   * Never null when built through the builder: it is either absent or wraps a non-null handler.
   */
  private final Optional<BlockingChecker> blockCardRemoteApi;
  private final Optional<CardUnblockHandler> unblockCardRemoteApi;

  @Override
  public Optional<BlockingChecker> getBlockCardRemoteApi() {
    return blockCardRemoteApi;
  }

  @Override
  public MwsSdk getMwsDependency() {
    return mwsDependency;
  }

  @Override
  public ApplicationComponent getTpmwCoreDependency() {
    return tpmwCoreDependency;
  }

  @Override
  public Optional<CardUnblockHandler> getUnblockCardRemoteApi() {
    return unblockCardRemoteApi;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This compares through the getters rather than the concrete class, so another Config
    // implementation with equal values also counts as equal.
    if (o instanceof CardRemoteApi.Config) {
      CardRemoteApi.Config that = (CardRemoteApi.Config) o;
      // The fields are dereferenced without null checks, because build() guarantees that the
      // required values are set.
      return tpmwCoreDependency.equals(that.getTpmwCoreDependency())
          && mwsDependency.equals(that.getMwsDependency())
          && blockCardRemoteApi.equals(that.getBlockCardRemoteApi())
          && unblockCardRemoteApi.equals(that.getUnblockCardRemoteApi());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by the prime 1000003 and then XORs in the next field's hash, so field
    // order affects the result and int overflow simply wraps. For example, h becomes 1000003 and
    // is then XORed with the core component's hash.
    int h = 1;
    h *= 1000003;
    h ^= tpmwCoreDependency.hashCode();
    h *= 1000003;
    h ^= mwsDependency.hashCode();
    h *= 1000003;
    h ^= blockCardRemoteApi.hashCode();
    h *= 1000003;
    h ^= unblockCardRemoteApi.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwCoreDependency=" + tpmwCoreDependency + ", "
        + "mwsDependency=" + mwsDependency + ", "
        + "blockCardRemoteApi=" + blockCardRemoteApi + ", "
        + "unblockCardRemoteApi=" + unblockCardRemoteApi
        + "}";
  }

  /**
   * This constructor is private, so instances can only be created by
   * AutoValueConfigBuilder.build().
   */
  private AutoValueConfig(
      ApplicationComponent tpmwCoreDependency,
      MwsSdk mwsDependency,
      Optional<BlockingChecker> blockCardRemoteApi,
      Optional<CardUnblockHandler> unblockCardRemoteApi) {
    this.tpmwCoreDependency = tpmwCoreDependency;
    this.mwsDependency = mwsDependency;
    this.blockCardRemoteApi = blockCardRemoteApi;
    this.unblockCardRemoteApi = unblockCardRemoteApi;
  }

  static final class AutoValueConfigBuilder extends CardRemoteApi.Config.ConfigBuilder {
    private ApplicationComponent tpmwCoreDependency;
    private MwsSdk mwsDependency;
    /**
     * Defaults to absent, so a handler that is never set reaches the config as absent rather than
     * null.
     */
    private Optional<BlockingChecker> blockCardRemoteApi = Optional.absent();
    private Optional<CardUnblockHandler> unblockCardRemoteApi = Optional.absent();
    AutoValueConfigBuilder() {
    }

    @Override
    public CardRemoteApi.Config.ConfigBuilder setCardBlockHandler(BlockingChecker cardBlockApi) {
      // Guava's Optional.of rejects null, so passing null here throws a NullPointerException
      // immediately.
      this.blockCardRemoteApi = Optional.of(cardBlockApi);
      return this;
    }

    @Override
    public CardRemoteApi.Config build() {
      ApplicationComponent tpmwCoreDependency = this.tpmwCoreDependency;
      // The names of missing properties are added with a leading space each. If neither required
      // value is set, the message is "Missing required properties: tpmwCoreDependency
      // mwsDependency".
      String missing = "";
      if (tpmwCoreDependency == null) {
        missing += " tpmwCoreDependency";
      }
      if (mwsDependency == null) {
        missing += " mwsDependency";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValueConfig(
          tpmwCoreDependency,
          mwsDependency,
          blockCardRemoteApi,
          unblockCardRemoteApi);
    }

    @Override
    public CardRemoteApi.Config.ConfigBuilder setMwsSdk(MwsSdk mwsLibrary) {
      // Null is rejected at set time, so a missing SDK can only mean that the setter was never
      // called.
      if (mwsLibrary == null) {
        throw new NullPointerException("Null mwsDependency");
      }
      this.mwsDependency = mwsLibrary;
      return this;
    }

    @Override
    public CardRemoteApi.Config.ConfigBuilder setApplicationComponent(ApplicationComponent coreComponent) {
      if (coreComponent == null) {
        throw new NullPointerException("Null tpmwCoreDependency");
      }
      this.tpmwCoreDependency = coreComponent;
      return this;
    }

    @Override
    public CardRemoteApi.Config.ConfigBuilder setCardUnblockHandler(CardUnblockHandler unblockCardApi) {
      // Optional.of throws on null, the same as setCardBlockHandler.
      this.unblockCardRemoteApi = Optional.of(unblockCardApi);
      return this;
    }

  }

}
