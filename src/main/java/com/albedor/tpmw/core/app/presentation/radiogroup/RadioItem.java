/*
 * Immutable value for one radio choice, made only through the two static factories, which both
 * pass a non-null Optional for the description, while the private constructor null-checks key and
 * title. Equality and hash use key, title and description together, so TpmwRadioGroupView's lookup
 * with indexOf finds an equal item, not only the same instance.
 */
package com.albedor.tpmw.core.app.presentation.radiogroup;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * One choice of a {@link TpmwRadioGroupView}: the key that identifies it, the title shown and an
 * optional description below the title.
 */
public final class RadioItem {

  private final String key;
  private final String title;
  private final Optional<String> description;

  private RadioItem(String key, String title, Optional<String> description) {
    this.key = Objects.requireNonNull(key, "Null key");
    this.title = Objects.requireNonNull(title, "Null title");
    this.description = description;
  }

  public static RadioItem of(String key, String title) {
    return new RadioItem(key, title, Optional.absent());
  }

  /**
   * An empty description counts as none.
   */
  public static RadioItem create(String key, String title, String description) {
    // Both null and "" become Optional.absent(), so create(k, t, "") equals of(k, t).
    return new RadioItem(key, title,
        description == null || description.isEmpty() ? Optional.absent() : Optional.of(description));
  }

  public String getKey() {
    return key;
  }

  public String getTitle() {
    return title;
  }

  public Optional<String> getDescription() {
    return description;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RadioItem) {
      RadioItem that = (RadioItem) o;
      // All three fields are non-null here, so equals is called on them directly.
      return key.equals(that.key) && title.equals(that.title) && description.equals(that.description);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, title, description);
  }

  @Override
  public String toString() {
    return "RadioItem{key=" + key + ", title=" + title + ", description=" + description + "}";
  }
}
