/*
 * Holds the two collaborators SettingsComponent needs, the application component and the MWS SDK,
 * and provides the builder that creates them. Each setter rejects null at once, and build checks
 * that both were set before calling the private constructor, so every instance holds two non-null
 * values. Equality, hashing and toString cover both fields.
 */
package com.albedor.tpmw.settings.dependency;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;

import java.util.Objects;

final class DependenciesImpl extends SettingsComponent.Dependencies {

  private final ApplicationComponent tpmwCoreDependency;

  private final MwsSdk mwsDependency;

  /**
   * Private so that instances come only from DependenciesImplBuilder.build, which guarantees
   * neither argument is null.
   */
  private DependenciesImpl(ApplicationComponent tpmwCoreDependency, MwsSdk mwsDependency) {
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
    // Matches any Dependencies implementation with equal values, compared through its getters.
    if (o instanceof SettingsComponent.Dependencies) {
      SettingsComponent.Dependencies that = (SettingsComponent.Dependencies) o;
      return (this.tpmwCoreDependency.equals(that.getTpmwCoreDependency()))
           && (this.mwsDependency.equals(that.getMwsDependency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tpmwCoreDependency.hashCode();
    h$ *= 1000003;
    h$ ^= mwsDependency.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
         + "tpmwCoreDependency=" + tpmwCoreDependency + ", "
         + "mwsDependency=" + mwsDependency
        + "}";
  }

  static final class DependenciesImplBuilder extends SettingsComponent.Dependencies.DependenciesBuilder {

    private ApplicationComponent tpmwCoreDependency;

    private MwsSdk mwsDependency;

    @Override
    public SettingsComponent.Dependencies build() {
      // Names of unset properties are appended so one exception reports all of them; with neither
      // set the message is "Missing required properties: tpmwCoreDependency mwsDependency".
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
      // The builder keeps its fields after build, so calling build again returns another instance
      // with the same values.
      return new DependenciesImpl(this.tpmwCoreDependency, this.mwsDependency);
    }

    @Override
    public SettingsComponent.Dependencies.DependenciesBuilder setMwsSdk(MwsSdk mwsDependency) {
      // Fails in the setter rather than in build, so the stack trace points at the caller that
      // passed null.
      Objects.requireNonNull(mwsDependency, "Null mwsDependency");
      this.mwsDependency = mwsDependency;
      return this;
    }

    @Override
    public SettingsComponent.Dependencies.DependenciesBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency) {
      Objects.requireNonNull(tpmwCoreDependency, "Null tpmwCoreDependency");
      this.tpmwCoreDependency = tpmwCoreDependency;
      return this;
    }

  }

}
