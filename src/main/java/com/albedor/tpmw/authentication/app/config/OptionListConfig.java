package com.albedor.tpmw.authentication.app.config;

import java.util.List;

/**
 * Describes how to display credentials from a list of options.
 */
public abstract class OptionListConfig implements CredentialConfig {

  @Override public abstract int getImage();

  @Override public boolean isSecret() {
    return false;
  }

  /**
   * A list of options with values.
   *
   * <p>Each option is represented by a value and a label to display to the user.</p>
   *
   * @return A list of options
   */
  public abstract List<Option> getOptions();

  @Override public abstract int name();

  /**
   * Each option pairs an int value with the label shown for it.
   */
  public abstract static class Option {
    public abstract int getValue();
    public abstract String getLabel();
  }
}
