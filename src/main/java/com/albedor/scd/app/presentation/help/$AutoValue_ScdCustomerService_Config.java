/*
 * Immutable value holder for the customer-service screen configuration: five int values (icon,
 * title, amount, description, hint) plus a required button. equals compares the ints by value and
 * the button through its own equals. hashCode mixes the same six fields in the same order, so
 * equal configs hash alike. The Parcelable subclass builds every instance it creates through this
 * constructor.
 */
package com.albedor.scd.app.presentation.help;

abstract class $AutoValue_ScdCustomerService_Config extends ScdCustomerService$Config {

  private final int icon;

  private final int title;

  private final int amount;

  private final int description;

  private final int hint;

  private final ScdCustomerService$Button button;

  /**
   * The five ints are stored unchecked and may be zero or negative. Only button is validated, and
   * a null button throws NullPointerException before the constructor returns.
   */
  $AutoValue_ScdCustomerService_Config(
      int icon,
      int title,
      int amount,
      int description,
      int hint,
     ScdCustomerService$Button button) {
    this.icon = icon;
    this.title = title;
    this.amount = amount;
    this.description = description;
    this.hint = hint;
    if (button == null) {
      throw new NullPointerException("Null button");
    }
    this.button = button;
  }

  @Override
  public int icon() {
    return icon;
  }

  @Override
  public int title() {
    return title;
  }

  @Override
  public int amount() {
    return amount;
  }

  @Override
  public int description() {
    return description;
  }

  @Override
  public int hint() {
    return hint;
  }

  @Override
  public ScdCustomerService$Button button() {
    return button;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ScdCustomerService$Config implementation whose six accessors agree, reading the
    // other side only through accessors.
    if (o instanceof ScdCustomerService$Config) {
      ScdCustomerService$Config that = (ScdCustomerService$Config) o;
      return (this.icon == that.icon())
           && (this.title == that.title())
           && (this.amount == that.amount())
           && (this.description == that.description())
           && (this.hint == that.hint())
           && (this.button.equals(that.button()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all five ints zero, each XOR leaves the value unchanged. The result is then 1000003
    // raised to the sixth power (wrapped to int) XOR-ed with the button's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= icon;
    h$ *= 1000003;
    h$ ^= title;
    h$ *= 1000003;
    h$ ^= amount;
    h$ *= 1000003;
    h$ ^= description;
    h$ *= 1000003;
    h$ ^= hint;
    h$ *= 1000003;
    h$ ^= button.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The ints are printed as raw numbers, not as any text they might refer to.
    return "Config{"
         + "icon=" + icon + ", "
         + "title=" + title + ", "
         + "amount=" + amount + ", "
         + "description=" + description + ", "
         + "hint=" + hint + ", "
         + "button=" + button
      + "}";
  }

}
