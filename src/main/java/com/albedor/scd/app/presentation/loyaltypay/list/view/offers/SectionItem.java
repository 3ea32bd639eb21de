package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

/**
 * Represents a section header in the Loyalty Pay list, such as the month of the offers below it.
 * @param title - the formatted section title
 */
public final class SectionItem extends ValueItem<String> {

  public SectionItem(String title) {
    super(title);
  }

  public final String getTitle() {
    return this.getValue();
  }
}
