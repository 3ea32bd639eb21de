package com.albedor.tpmw.core.app.presentation.keyvalues;

/**
 * An item of key-value list which has some data.
 */
public interface KeyValueElement {
}
