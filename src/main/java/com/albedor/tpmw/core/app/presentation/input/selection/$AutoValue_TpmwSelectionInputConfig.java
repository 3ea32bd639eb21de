/*
 * Holds the three values of a selection input config (a title, an optional key of the option
 * selected at start, and the list of options) and rejects null for any of them when constructed.
 * Equality, hashing and the string form are all built from these same three fields.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import com.google.common.base.Optional;

import java.util.List;

abstract class $AutoValue_TpmwSelectionInputConfig extends TpmwSelectionInputConfig {

  private final String title;

  private final Optional<String> selectedKey;

  private final List<TpmwSelectionInputConfig.Option> options;

  $AutoValue_TpmwSelectionInputConfig(
      String title,
      Optional<String> selectedKey,
      List<TpmwSelectionInputConfig.Option> options) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (selectedKey == null) {
      throw new NullPointerException("Null selectedKey");
    }
    this.selectedKey = selectedKey;
    if (options == null) {
      throw new NullPointerException("Null options");
    }
    this.options = options;
  }

  @Override
  List<TpmwSelectionInputConfig.Option> getOptions() {
    return options;
  }

  @Override
  Optional<String> getSelectedKey() {
    return selectedKey;
  }

  @Override
  String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any TpmwSelectionInputConfig with equal title, selected key
    // and options counts as equal, not only instances of this class.
    if (o instanceof TpmwSelectionInputConfig) {
      TpmwSelectionInputConfig that = (TpmwSelectionInputConfig) o;
      return (this.title.equals(that.getTitle()))
           && (this.selectedKey.equals(that.getSelectedKey()))
           && (this.options.equals(that.getOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; if all three
    // hashes were 0 the result would be 1000003 cubed, wrapped to an int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= selectedKey.hashCode();
    h$ *= 1000003;
    h$ ^= options.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwSelectionInputConfig{"
        + "title=" + title + ", "
        + "selectedKey=" + selectedKey + ", "
        + "options=" + options
        + "}";
  }

}
