/*
 * Gives error actions access to the Context they run in, to localized strings, to activity
 * launching and to the top-message display for that Context.
 */
package com.albedor.tpmw.core.app.presentation.error;

import android.content.Context;
import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public final class ErrorView {
    private Context context;

    ErrorView(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public String getString(int resId) {
        return Localization.getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return Localization.getFormattedString(resId, args);
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public TopMessage topMessage() {
        // Looks up the top-message display for the context on each call rather than holding one.
        return TopMessage.forContext(context);
    }
}
