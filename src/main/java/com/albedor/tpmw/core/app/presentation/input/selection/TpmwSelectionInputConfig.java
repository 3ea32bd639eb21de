package com.albedor.tpmw.core.app.presentation.input.selection;

import android.os.Parcelable;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Configuration of the selection input screen: toolbar title, the options offered and the key of
 * the option selected at start.
 */
public abstract class TpmwSelectionInputConfig implements Parcelable {

  abstract String getTitle();

  abstract Optional<String> getSelectedKey();

  abstract List<TpmwSelectionInputConfig.Option> getOptions();

  /**
   * The first option with the given key, or absent when no option has it.
   */
  Optional<Option> findOption(String key) {
    for (Option option : getOptions()) {
      if (option.getKey().equals(key)) {
        return Optional.of(option);
      }
    }
    return Optional.absent();
  }

  /**
   * One option: the title shown, the key that identifies it and an optional description.
   */
  public abstract static class Option implements Parcelable {

    public abstract String getTitle();

    public abstract String getKey();

    public abstract Optional<String> getDescription();
  }
}
