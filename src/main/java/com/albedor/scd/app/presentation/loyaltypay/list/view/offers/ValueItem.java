package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

/**
 * An entry of the Loyalty Pay list made of one value: equal to an entry of the same kind whose
 * value is equal, so the list's diff sees an unchanged row.
 * @param <V> - the type of the value, never null
 */
abstract class ValueItem<V> implements ListItem {
  private final V value;

  ValueItem(V value) {
    this.value = value;
  }

  final V getValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(other == null || other.getClass() != this.getClass()) {
      return false;
    } else {
      return this.value.equals(((ValueItem<?>)other).value);
    }
  }

  @Override
  public int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "(" + this.value + ")";
  }
}
