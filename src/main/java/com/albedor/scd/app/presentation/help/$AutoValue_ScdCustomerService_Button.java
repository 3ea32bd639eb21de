/*
 * Immutable value holder for a help button, made of a required action and an int title. Equality,
 * hashing and the text form are all derived from these two fields. The Parcelable subclass calls
 * this constructor, so its instances also pass the null check on action.
 */
package com.albedor.scd.app.presentation.help;

abstract class $AutoValue_ScdCustomerService_Button extends ScdCustomerService$Button {

  private final HelpAction action;

  private final int title;

  $AutoValue_ScdCustomerService_Button(
     HelpAction action,
      int title) {
    if (action == null) {
      throw new NullPointerException("Null action");
    }
    this.action = action;
    this.title = title;
  }

  @Override
  public HelpAction action() {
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
    // Any ScdCustomerService$Button counts as a match when both accessors agree, not only
    // instances of this class.
    if (o instanceof ScdCustomerService$Button) {
      ScdCustomerService$Button that = (ScdCustomerService$Button) o;
      return (this.action.equals(that.action()))
           && (this.title == that.title());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by first multiplying the running value by 1000003 and then XOR-ing
    // the field. This makes the result depend on field order, and int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= action.hashCode();
    h$ *= 1000003;
    h$ ^= title;
    return h$;
  }

  @Override
  public String toString() {
    return "Button{"
         + "action=" + action + ", "
         + "title=" + title
      + "}";
  }

}
