package com.albedor.scd.app.presentation.customviews.textfield;

/*
  Values are flags of android.text.InputType.
 */
public enum InputType {
    /**
     * Combines the number class with the decimal flag so a fraction point is allowed.
     */
    DECIMAL(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL),
    TEXT(android.text.InputType.TYPE_CLASS_TEXT),
    /**
     * Combines the text class with the sentence-capitalisation flag.
     */
    CAPITALIZED(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
    NULL(android.text.InputType.TYPE_NULL);

    private final int value;

    InputType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
