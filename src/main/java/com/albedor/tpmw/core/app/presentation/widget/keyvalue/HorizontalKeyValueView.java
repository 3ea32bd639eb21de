/*
 * Horizontal row that lays out key and value text views side by side, built through
 * TextStyleBuilder. Static defaults for key and value color and text style are shared by every
 * instance and feed the String-based add methods; setDefaultStyles fills them from branding colors
 * and must run first. The key takes the width left after the value is measured, cut with an
 * ellipsis.
 */
package com.albedor.tpmw.core.app.presentation.widget.keyvalue;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.dimen.BrandingDimens;
import com.albedor.tpmw.branding.text.TextStyleBuilder;
import com.albedor.tpmw.branding.text.TextStyleBuilder.Style;

public class HorizontalKeyValueView extends LinearLayout {

    /**
     * Holds a color int passed to the builder's color(); setDefaultStyles fills it from the
     * primary text color.
     */
    private static int keyAppearance;

    private static Style keyTextStyle;

    /**
     * Value counterpart, filled from the secondary text color.
     */
    private static int valueAppearance;

    private static Style valueTextStyle;

    public HorizontalKeyValueView(Context context) {
        this(context, null);
    }

    public HorizontalKeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalKeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public static int getDefaultKeyAppearance() {
        return keyAppearance;
    }

    public static void setDefaultKeyAppearance(int appearance) {
        HorizontalKeyValueView.keyAppearance = appearance;
    }

    public static Style getDefaultKeyTextStyle() {
        return keyTextStyle;
    }

    public static void setDefaultKeyTextStyle(Style style) {
        HorizontalKeyValueView.keyTextStyle = style;
    }

    public static int getDefaultValueAppearance() {
        return valueAppearance;
    }

    public static void setDefaultValueAppearance(int appearance) {
        HorizontalKeyValueView.valueAppearance = appearance;
    }

    public static Style getDefaultValueTextStyle() {
        return valueTextStyle;
    }

    public static void setDefaultValueTextStyle(Style valueTextStyle) {
        HorizontalKeyValueView.valueTextStyle = valueTextStyle;
    }

    /**
     * Keys get primary text color and values secondary, both in BODY2; call it with a context
     * before adding rows through addKey or addValue.
     */
    public static void setDefaultStyles(Context context) {
        setDefaultKeyAppearance(BrandingColors.getPrimaryTextColor(context));
        setDefaultKeyTextStyle(Style.BODY2);
        setDefaultValueAppearance(BrandingColors.getSecondaryTextColor(context));
        setDefaultValueTextStyle(Style.BODY2);
    }

    private void initLayout(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Same branding margin on left and right and on top and bottom, with the row asking for
        // full width and wrapped height.
        params.setMargins(BrandingDimens.getHorizontalMargin(context), BrandingDimens.getVerticalMargin(context), BrandingDimens.getHorizontalMargin(context), BrandingDimens.getVerticalMargin(context));

        setLayoutParams(params);
        setFocusable(false);
    }

    private TextView createKeyView(TextStyleBuilder builder) {
        // Zero width with weight 1 gives the key all the width left after the unweighted value is
        // measured: in a 300px row with an 80px value, the key gets 220px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        TextView keyView = builder.createView(getContext());
        keyView.setLayoutParams(params);
        // Kept on one line and ellipsized at the end, so a long key shrinks instead of pushing the
        // value out.
        keyView.setSingleLine();
        keyView.setMaxLines(1);
        keyView.setEllipsize(TextUtils.TruncateAt.END);

        return keyView;
    }

    public void addKeyView(TextStyleBuilder builder) {
        addView(createKeyView(builder));
    }

    public void addKey(String key) {
        addKeyView(TextStyleBuilder.builder().color(keyAppearance).style(keyTextStyle).value(key).build());
    }

    /**
     * Views are appended in call order, so adding the value before the key would swap their sides.
     */
    public void addKeyAndValueViews(TextStyleBuilder keyBuilder, TextStyleBuilder valueBuilder) {
        addKeyView(keyBuilder);
        addValueView(valueBuilder);
    }

    public void addKeyValue(String key, String value) {
        addKey(key);
        addValue(value);
    }

    private TextView createValueView(TextStyleBuilder builder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 0 with WRAP_CONTENT width means the value is measured at full size and sits at
        // the end of the row; unlike the key, it is not ellipsized.
        params.weight = 0;
        params.gravity = Gravity.END;

        TextView valueView = builder.createView(getContext());
        valueView.setLayoutParams(params);
        valueView.setSingleLine();
        valueView.setMaxLines(1);

        return valueView;
    }

    public void addValueView(TextStyleBuilder builder) {
        addView(createValueView(builder));
    }

    public void addValue(String value) {
        addValueView(TextStyleBuilder.builder().color(valueAppearance).style(valueTextStyle).value(value).build());
    }
}
