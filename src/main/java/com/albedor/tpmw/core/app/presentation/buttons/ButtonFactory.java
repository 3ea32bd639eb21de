/*
 * Turns a Button config into an AppCompatButton. The style picks the default theme attribute, the
 * text resource is resolved through Localization, and the config's click listener is attached as
 * is.
 */
package com.albedor.tpmw.core.app.presentation.buttons;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import com.albedor.tpmw.core.app.presentation.controls.Button;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Creates the view of a configured {@link Button}.
 */
public final class ButtonFactory {

    private ButtonFactory() {
    }

    public static AppCompatButton createButton(Context context, Button button) {
        // The third argument is a theme attribute, not a style resource. The two text styles get
        // the borderless look, and the two filled or outlined styles both use the plain button
        // style.
        AppCompatButton view = new AppCompatButton(context, null,
                isTextButton(button.getStyle()) ? android.R.attr.borderlessButtonStyle : android.R.attr.buttonStyle);
        view.setText(Localization.getString(button.getText()));
        view.setOnClickListener(button.getOnClickListener());
        return view;
    }

    private static boolean isTextButton(Button.Style style) {
        return style == Button.Style.PRIMARY_TEXT_BUTTON || style == Button.Style.SECONDARY_TEXT_BUTTON;
    }
}
