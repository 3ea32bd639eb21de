package com.albedor.tpmw.core.tutorial;

/**
 * Interface used for storing whether the tutorial was already shown.
 */
public interface TutorialStore {

    /**
     * Returns true if the tutorial was shown already.
     */
    boolean isShown();

    /**
     * Sets if the tutorial has been shown.
     */
    void setShown(boolean value);

    /**
     * Same as {@link #setShown(boolean)}.
     */
    default void setEnabled(boolean value) {
        setShown(value);
    }

}
