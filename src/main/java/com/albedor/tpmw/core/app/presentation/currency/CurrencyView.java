/*
 * Receives a single text string from a presenter to display.
 */
package com.albedor.tpmw.core.app.presentation.currency;

public interface CurrencyView {
    public void showText(String text);
}
