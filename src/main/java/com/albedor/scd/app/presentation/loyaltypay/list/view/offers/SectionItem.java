package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

/**
 * Represents a section header in the Loyalty Pay list, such as the month of the offers below it.
 * @param title - the formatted section title
 */
public final class SectionItem implements ListItem {
  private final String title;

  public SectionItem(String title) {
    this.title = title;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof SectionItem)) {
      return false;
    } else {
      SectionItem otherItem = (SectionItem)other;
      return this.title.equals(otherItem.title);
    }
  }

  @Override
  public int hashCode() {
    return this.title.hashCode();
  }

  @Override
  public String toString() {
    return "SectionItem(title=" + this.title + ")";
  }
}
