package com.albedor.tpmw.core.app.presentation.helper;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import com.albedor.tpmw.core.app.presentation.buttons.ButtonFactory;
import com.albedor.tpmw.core.app.presentation.controls.Button;

/**
 * Creates the helper shown beside an input field while it is empty (e.g. "forgot password?").
 */
public final class HelperViewFactory {

    private HelperViewFactory() {
    }

    public static AppCompatButton create(Context context, Button button) {
        return ButtonFactory.createButton(context, button);
    }
}
