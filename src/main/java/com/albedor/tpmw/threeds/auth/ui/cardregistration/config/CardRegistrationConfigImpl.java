/*
 * Immutable value holder behind CardRegistrationConfig: BuilderImpl passes its faq field, absent
 * unless set, to the private constructor, and equality, hash and string form all derive from that
 * single field.
 */
package com.albedor.tpmw.threeds.auth.ui.cardregistration.config;

import com.google.common.base.Optional;

/** Value implementation of {@link CardRegistrationConfig}. */
final class CardRegistrationConfigImpl extends CardRegistrationConfig {

  private final Optional<FaqLauncher> faq;

  @Override
  public Optional<FaqLauncher> getFaq() {
    return faq;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CardRegistrationConfig compares equal when the getFaq values are equal, not only
    // instances of this class.
    if (o instanceof CardRegistrationConfig) {
      CardRegistrationConfig that = (CardRegistrationConfig) o;
      return faq.equals(that.getFaq());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal faq values give equal hashes, matching equals; the XOR with a fixed constant keeps
    // that property.
    return faq.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "CardRegistrationConfig{faq=" + faq + "}";
  }

  private CardRegistrationConfigImpl(Optional<FaqLauncher> faq) {
    this.faq = faq;
  }

  static final class BuilderImpl extends Builder {
    private Optional<FaqLauncher> faq = Optional.absent();

    @Override
    public CardRegistrationConfig build() {
      return new CardRegistrationConfigImpl(faq);
    }
  }
}
