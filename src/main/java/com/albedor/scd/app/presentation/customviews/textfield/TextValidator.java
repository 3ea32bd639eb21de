/*
 * Checks field text; TextFieldModel passes its current text, possibly null, and treats true as
 * valid.
 */
package com.albedor.scd.app.presentation.customviews.textfield;

public interface TextValidator {
    boolean validate(String text);
}
