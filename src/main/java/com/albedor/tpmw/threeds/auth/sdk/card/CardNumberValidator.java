package com.albedor.tpmw.threeds.auth.sdk.card;

import com.albedor.tpmw.threeds.auth.sdk.error.input.InputValidator;

import org.apache.commons.lang3.StringUtils;

/** Simple implementation that checks for digits only values. */
public class CardNumberValidator implements InputValidator {

    @Override
    public boolean isValid(String number) {
        return StringUtils.isNotEmpty(number) && number.matches("^[0-9]*$");
    }
}
