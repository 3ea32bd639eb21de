/*
 * Creates a TextView whose default style comes from the tpmwTextStyleBody1 attribute of the
 * context's theme.
 */
package com.albedor.tpmw.branding.text;

import android.content.Context;
import android.widget.TextView;

import com.albedor.tpmw.branding.R;

public final class BodyTextFactory {
    public static TextView create(Context context) {
        return new TextView(context, null, R.attr.tpmwTextStyleBody1);
    }
}
