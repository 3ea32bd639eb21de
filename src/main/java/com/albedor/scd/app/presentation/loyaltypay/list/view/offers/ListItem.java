package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

/**
 * A ListItem represents an entry in the Loyalty Pay list
 */
public interface ListItem {

}
