/*
 * Holds one selectable option: a display title, the key that identifies it, and an optional
 * description, each checked for null when constructed. Equality, hashing and the string form use
 * all three fields, so two options with the same key but different titles are not equal.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import com.google.common.base.Optional;

abstract class $AutoValue_TpmwSelectionInputConfig_Option extends TpmwSelectionInputConfig.Option {

  private final String title;

  private final String key;

  private final Optional<String> description;

  $AutoValue_TpmwSelectionInputConfig_Option(
      String title,
      String key,
      Optional<String> description) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
  }

  @Override
  public Optional<String> getDescription() {
    return description;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Works against the Option getters, so any Option implementation with equal title, key and
    // description is equal to this one.
    if (o instanceof TpmwSelectionInputConfig.Option) {
      TpmwSelectionInputConfig.Option that = (TpmwSelectionInputConfig.Option) o;
      return (this.title.equals(that.getTitle()))
           && (this.key.equals(that.getKey()))
           && (this.description.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 then XOR folding as the config, in field order title, key,
    // description, so changing that order changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Option{"
        + "title=" + title + ", "
        + "key=" + key + ", "
        + "description=" + description
        + "}";
  }

}
