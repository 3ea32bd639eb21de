/*
 * Immutable value holding the two dependencies CoreConfig needs, created only through its nested
 * builder because the constructor is private. Each setter rejects null and build checks that both
 * were set, so a built value never holds a null field. equals, hashCode and toString cover exactly
 * these two fields, so values with equal parts behave as interchangeable map keys.
 */
package com.albedor.tpmw.issuingaccount.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;

final class CoreDependenciesValue extends CoreConfig.Dependencies {

  private final ApplicationComponent coreDependencies;
  private final MwsSdk mwsDependency;

  private CoreDependenciesValue(ApplicationComponent coreDependencies, MwsSdk mwsDependency) {
    this.coreDependencies = coreDependencies;
    this.mwsDependency = mwsDependency;
  }

  @Override
  public MwsSdk getMwsDependency() {
    return mwsDependency;
  }

  @Override
  public ApplicationComponent getTpmwCoreDependency() {
    return coreDependencies;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Dependencies through its getters rather than only this class, so
    // another subclass with equal parts counts as equal.
    if (o instanceof CoreConfig.Dependencies) {
      CoreConfig.Dependencies that = (CoreConfig.Dependencies) o;
      return (this.coreDependencies.equals(that.getTpmwCoreDependency()))
          && (this.mwsDependency.equals(that.getMwsDependency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in turn, multiplies and then XORs that field's hash in;
    // equal values therefore give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.coreDependencies.hashCode();
    h$ *= 1000003;
    h$ ^= this.mwsDependency.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwCoreDependency=" + coreDependencies + ", "
        + "mwsDependency=" + mwsDependency
        + "}";
  }

  static final class CoreDependenciesValueBuilder extends CoreConfig.Dependencies.CoreDependenciesBuilder {
    private ApplicationComponent coreDependencies;
    private MwsSdk mwsDependency;

    @Override
    public CoreConfig.Dependencies.CoreDependenciesBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency) {
      // Null is rejected when the value is set, so build only has to detect setters that were
      // never called.
      if (tpmwCoreDependency == null) {
        throw new NullPointerException("Null tpmwCoreDependency");
      }
      this.coreDependencies = tpmwCoreDependency;
      return this;
    }

    @Override
    public CoreConfig.Dependencies.CoreDependenciesBuilder setMwsSdk(MwsSdk mwsDependency) {
      if (mwsDependency == null) {
        throw new NullPointerException("Null mwsDependency");
      }
      this.mwsDependency = mwsDependency;
      return this;
    }

    @Override
    public CoreConfig.Dependencies build() {
      // Collects every missing name before failing; with neither set, the message is "Missing
      // required properties: tpmwCoreDependency mwsDependency".
      String missing = "";
      if (this.coreDependencies == null) {
        missing += " tpmwCoreDependency";
      }
      if (this.mwsDependency == null) {
        missing += " mwsDependency";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new CoreDependenciesValue(this.coreDependencies, this.mwsDependency);
    }
  }
}
