/*
 * Immutable holder of the two dependencies StatementConfig needs, built only through
 * StatementDependenciesValueBuilder because the constructor is private. The setters throw
 * NullPointerException on null, and build throws IllegalStateException naming each unset field. As
 * a result, a built value always has both fields non-null. equals, hashCode and toString use
 * exactly these two fields.
 */
package com.albedor.tpmw.issuingaccount.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;

final class StatementDependenciesValue extends StatementConfig.StatementDependencies {

  private final ApplicationComponent tpmwCoreDependency;
  private final MwsSdk mwsDependency;

  private StatementDependenciesValue(ApplicationComponent tpmwCoreDependency, MwsSdk mwsDependency) {
    this.tpmwCoreDependency = tpmwCoreDependency;
    this.mwsDependency = mwsDependency;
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any StatementDependencies and reads its getters, so equality holds across subclasses
    // whose two parts are equal.
    if (o instanceof StatementConfig.StatementDependencies) {
      StatementConfig.StatementDependencies that = (StatementConfig.StatementDependencies) o;
      return (this.tpmwCoreDependency.equals(that.getTpmwCoreDependency()))
          && (this.mwsDependency.equals(that.getMwsDependency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in order, the running value is multiplied and that field's hash is XORed in;
    // because equals uses the same two fields, equal values hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.tpmwCoreDependency.hashCode();
    h$ *= 1000003;
    h$ ^= this.mwsDependency.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwCoreDependency=" + tpmwCoreDependency + ", "
        + "mwsDependency=" + mwsDependency
        + "}";
  }

  static final class StatementDependenciesValueBuilder extends StatementConfig.StatementDependencies.StatementDependenciesBuilder {
    private ApplicationComponent tpmwCoreDependency;
    private MwsSdk mwsDependency;

    /**
     * Package-private, so only code in this package, such as StatementDependencies.builder, can
     * create a builder.
     */
    StatementDependenciesValueBuilder() {
    }

    @Override
    public StatementConfig.StatementDependencies.StatementDependenciesBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency) {
      if (tpmwCoreDependency == null) {
        throw new NullPointerException("Null tpmwCoreDependency");
      }
      this.tpmwCoreDependency = tpmwCoreDependency;
      return this;
    }

    @Override
    public StatementConfig.StatementDependencies.StatementDependenciesBuilder setMwsSdk(MwsSdk mwsDependency) {
      // Failing here instead of in build points the error at the call that passed null.
      if (mwsDependency == null) {
        throw new NullPointerException("Null mwsDependency");
      }
      this.mwsDependency = mwsDependency;
      return this;
    }

    @Override
    public StatementConfig.StatementDependencies build() {
      // Names are appended in field order; with only mwsDependency unset, the message is "Missing
      // required properties: mwsDependency".
      String missing = "";
      if (this.tpmwCoreDependency == null) {
        missing += " tpmwCoreDependency";
      }
      if (this.mwsDependency == null) {
        missing += " mwsDependency";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new StatementDependenciesValue(this.tpmwCoreDependency, this.mwsDependency);
    }
  }
}
