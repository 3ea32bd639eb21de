package com.albedor.tpmw.core.app.presentation.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextWatcher} that ignores every event, so subclasses override only the events they need.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
