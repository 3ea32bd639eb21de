/*
 * Holds an immutable list section made of a title text and the factory that turns the section into
 * a view. KeyValueSection.builder returns the nested builder, whose setters reject null at once.
 * Its build method lists all unset properties in one exception before creating the instance.
 * equals and hashCode cover both fields, in the same order.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import java.util.Objects;

final class KeyValueSectionImpl extends KeyValueSection {

  private final KeyValueText title;
  private final KeyValueSection.KeyValueSectionFactory factory;

  @Override
  public KeyValueSection.KeyValueSectionFactory getFactory() {
    return factory;
  }

  @Override
  public KeyValueText getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison uses the KeyValueSection getters, so any other KeyValueSection implementation
    // with an equal title and factory also counts as equal.
    if (o instanceof KeyValueSection) {
      KeyValueSection that = (KeyValueSection) o;
      return (this.title.equals(that.getTitle()))
           && (this.factory.equals(that.getFactory()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash follows the same multiply-by-1000003-then-XOR scheme, applied to title and then
    // factory, which matches the fields that equals compares.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= factory.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "KeyValueSection{"
         + "title=" + title + ", "
         + "factory=" + factory
        + "}";
  }

  private KeyValueSectionImpl(
      KeyValueText title,
      KeyValueSection.KeyValueSectionFactory factory) {
    this.title = title;
    this.factory = factory;
  }

  static final class KeyValueSectionAutoBuilder extends KeyValueSection.KeyValueSectionBuilder {
    private KeyValueText title;
    private KeyValueSection.KeyValueSectionFactory factory;

    @Override
    public KeyValueSection build() {
      // For example, a builder with nothing set throws with the message "Missing required
      // properties: title factory".
      String missing = "";
      if (title == null) {
        missing += " title";
      }
      if (factory == null) {
        missing += " factory";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new KeyValueSectionImpl(
          title,
          factory);
    }

    @Override
    public KeyValueSection.KeyValueSectionBuilder setFactory(KeyValueSection.KeyValueSectionFactory factory) {
      // The null check fails fast at the setter, so a null factory cannot reach build.
      Objects.requireNonNull(factory, "Null factory");
      this.factory = factory;
      return this;
    }

    @Override
    public KeyValueSection.KeyValueSectionBuilder setTitle(KeyValueText title) {
      Objects.requireNonNull(title, "Null title");
      this.title = title;
      return this;
    }
  }

}
