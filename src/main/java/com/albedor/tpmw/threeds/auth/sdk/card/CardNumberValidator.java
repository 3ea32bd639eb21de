package com.albedor.tpmw.threeds.auth.sdk.card;

import com.albedor.tpmw.threeds.auth.sdk.error.input.InputValidator;

import i.a.a.c.d_2;

/** Simple implementation that checks for digits only values. */
public class CardNumberValidator implements InputValidator {

    @Override
    public boolean isValid(String number) {
        return d_2.i(number) && number.matches("^[0-9]*$");
    }
}
