/*
 * Immutable ButtonConfig holding a click action and a title resource int, made only through its
 * nested builder, which requires both. Equality accepts any ButtonConfig with an equal action and
 * the same title.
 */
package com.albedor.scd.app.presentation.dashboard.balance;

import java.util.Objects;

final class ButtonValue extends BalanceRenderer.ButtonConfig {

  private final BalanceRenderer.ButtonClickAction action;
  private final int title;

  private ButtonValue(BalanceRenderer.ButtonClickAction action, int title) {
    this.action = action;
    this.title = title;
  }

  @Override
  public BalanceRenderer.ButtonClickAction action() {
    return action;
  }

  @Override
  public int title() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BalanceRenderer.ButtonConfig) {
      BalanceRenderer.ButtonConfig that = (BalanceRenderer.ButtonConfig) o;
      return action.equals(that.action()) && title == that.title();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the action's hash with the multiplier 1000003, then XORs in the raw title int.
    return (action.hashCode() ^ 1000003) * 1000003 ^ title;
  }

  @Override
  public String toString() {
    return "Button{action=" + action + ", title=" + title + "}";
  }

  static final class ButtonValueBuilder extends BalanceRenderer.ButtonConfig.ButtonConfigBuilder {

    private BalanceRenderer.ButtonClickAction action;
    /**
     * Boxed so that an unset title stays null and can be told apart from a title of 0.
     */
    private Integer title;

    @Override
    public BalanceRenderer.ButtonConfig.ButtonConfigBuilder setAction(BalanceRenderer.ButtonClickAction action) {
      Objects.requireNonNull(action, "Null action");
      this.action = action;
      return this;
    }

    @Override
    public BalanceRenderer.ButtonConfig.ButtonConfigBuilder setTitle(int title) {
      this.title = title;
      return this;
    }

    @Override
    public BalanceRenderer.ButtonConfig build() {
      // collect the names of all unset required properties
      String missing = "";
      // Names every unset field in one message. With only setTitle called, it reads "Missing
      // required properties: action".
      if (action == null) {
        missing = missing + " action";
      }
      if (title == null) {
        missing = missing + " title";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // title is unboxed here; it is non-null because the check above passed.
      return new ButtonValue(action, title);
    }
  }
}
