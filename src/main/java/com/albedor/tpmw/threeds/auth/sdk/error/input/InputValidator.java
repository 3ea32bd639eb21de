package com.albedor.tpmw.threeds.auth.sdk.error.input;

/**
 * Validator for any input field.
 */
public interface InputValidator{
    /**
     * Delivers the validation state of the provided value.
     *
     * @return if the provided value is valid or not.
     */
    boolean isValid(String value);
}
