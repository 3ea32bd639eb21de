package com.albedor.tpmw.core.text;

/**
 * Provider for a text.
 */
public interface TextSupplier {

    /**
     * Returns a text.
     *
     * @return text
     */
    String get();

}
