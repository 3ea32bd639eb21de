/*
 * The concrete AuthFragmentFactory. It holds one immutable creators map, and equality, hash and
 * string form all come from that map. Its Builder creates an ImmutableMap.Builder lazily on the
 * first entriesBuilder call. build turns those entries into the map, or uses an empty map when no
 * entry was ever added.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import com.google.common.collect.ImmutableMap;

@SuppressWarnings("all")
final class AutoValue_AuthFragmentFactory extends AuthFragmentFactory {

  private final ImmutableMap<String, AuthFragmentFactory.AuthFragmentCreator> creators;

  /**
   * The constructor is private, so instances come only from Builder.build.
   */
  private AutoValue_AuthFragmentFactory(
      ImmutableMap<String, AuthFragmentFactory.AuthFragmentCreator> creators) {
    this.creators = creators;
  }

  @Override
  ImmutableMap<String, AuthFragmentFactory.AuthFragmentCreator> getCreators() {
    return creators;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthFragmentFactory) {
      AuthFragmentFactory that = (AuthFragmentFactory) o;
      return this.creators.equals(that.getCreators());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With an empty map, whose hashCode is 0, the result is 1 * 1000003 ^ 0 = 1000003.
    h$ ^= creators.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "AuthFragmentFactory{"
        + "creators=" + creators
        + "}";
  }

  @SuppressWarnings("all")
  static final class Builder extends AuthFragmentFactory.Builder {
    private ImmutableMap<String, AuthFragmentFactory.AuthFragmentCreator> creators;
    private ImmutableMap.Builder<String, AuthFragmentFactory.AuthFragmentCreator> entriesBuilder;
    Builder() {
    }
    @Override
    ImmutableMap.Builder<String, AuthFragmentFactory.AuthFragmentCreator> entriesBuilder() {
      if (entriesBuilder == null) {
        entriesBuilder = ImmutableMap.builder();
      }
      return entriesBuilder;
    }
    @Override
    public AuthFragmentFactory build() {
      // Entries added through the setters take priority. The empty map is used only when
      // entriesBuilder was never called.
      if (entriesBuilder != null) {
        creators = entriesBuilder.build();
      } else if (creators == null) {
        creators = ImmutableMap.of();
      }
      return new AutoValue_AuthFragmentFactory(
          creators);
    }
  }

}
