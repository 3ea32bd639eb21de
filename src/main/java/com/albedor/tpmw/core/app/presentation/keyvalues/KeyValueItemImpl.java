/*
 * Holds an immutable key-value row: key text, value text and the factory that turns the row into a
 * view. KeyValueItem.builder hands out the nested builder, whose chained setters reject null at
 * once. Its build method reports every property still unset in one exception before calling the
 * private constructor. equals and hashCode both cover all three fields, so two rows count as equal
 * only if their factories are also equal.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import java.util.Objects;

final class KeyValueItemImpl extends KeyValueItem {

  private final KeyValueText key;
  private final KeyValueText value;
  private final KeyValueItem.KeyValueItemFactory factory;

  @Override
  public KeyValueItem.KeyValueItemFactory getFactory() {
    return factory;
  }

  @Override
  public KeyValueText getKey() {
    return key;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the KeyValueItem getters rather than this class's fields, so an
    // instance of another KeyValueItem subclass with equal key, value and factory also counts as
    // equal.
    if (o instanceof KeyValueItem) {
      KeyValueItem that = (KeyValueItem) o;
      return (this.key.equals(that.getKey()))
           && (this.value.equals(that.getValue()))
           && (this.factory.equals(that.getFactory()));
    }
    return false;
  }

  @Override
  public KeyValueText getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field in the same order as equals it multiplies by
    // 1000003 and then XORs in the field's hash, so equal rows always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= factory.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "KeyValueItem{"
         + "key=" + key + ", "
         + "value=" + value + ", "
         + "factory=" + factory
        + "}";
  }

  /**
   * This constructor is reached only from build, after all three fields are checked non-null, so
   * the getters never return null.
   */
  private KeyValueItemImpl(
      KeyValueText key,
      KeyValueText value,
      KeyValueItem.KeyValueItemFactory factory) {
    this.key = key;
    this.value = value;
    this.factory = factory;
  }

  static final class KeyValueItemAutoBuilder extends KeyValueItem.KeyValueItemBuilder {
    private KeyValueText key;
    private KeyValueText value;
    private KeyValueItem.KeyValueItemFactory factory;

    @Override
    public KeyValueItem build() {
      // The names of unset properties are collected in order. For example, if only the key was
      // set, the message is "Missing required properties: value factory".
      String missing = "";
      if (key == null) {
        missing += " key";
      }
      if (value == null) {
        missing += " value";
      }
      if (factory == null) {
        missing += " factory";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new KeyValueItemImpl(
          key,
          value,
          factory);
    }

    @Override
    public KeyValueItem.KeyValueItemBuilder setFactory(KeyValueItem.KeyValueItemFactory factory) {
      // Because null is refused here, the checks in build can only catch properties that were
      // never set.
      Objects.requireNonNull(factory, "Null factory");
      this.factory = factory;
      return this;
    }

    @Override
    public KeyValueItem.KeyValueItemBuilder setKey(KeyValueText key) {
      Objects.requireNonNull(key, "Null key");
      this.key = key;
      return this;
    }

    @Override
    public KeyValueItem.KeyValueItemBuilder setValue(KeyValueText value) {
      Objects.requireNonNull(value, "Null value");
      this.value = value;
      return this;
    }
  }

}
