package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The case history's values travel, and are stored, as the names of their enum constants.
 */
final class EnumParser {

    private EnumParser() {
    }

    /**
     * A name that no constant carries is a parsing error.
     */
    static <T extends Enum<T>> T parse(Class<T> type, String value) throws CoreException {
        try {
            return Enum.valueOf(type, value);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw CoreException.builder(CoreError.parsingError())
                    .setMessageWithArgs("Unknown {} value: {}", type.getSimpleName(), value)
                    .setCause(e)
                    .build();
        }
    }

    static String format(Enum<?> value) throws CoreException {
        if (value == null) {
            throw CoreException.builder(CoreError.parsingError()).setMessage("No value to format.").build();
        }
        return value.name();
    }
}
