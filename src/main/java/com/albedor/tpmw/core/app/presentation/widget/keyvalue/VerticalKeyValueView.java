/*
 * Vertical block that stacks a key text view above a value text view, each built through
 * TextStyleBuilder. Like the horizontal row, it keeps static color and style defaults shared by
 * all instances and used by addKey and addValue. Here both views span the full width, and a
 * branding spacing margin separates the value from the key.
 */
package com.albedor.tpmw.core.app.presentation.widget.keyvalue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.dimen.BrandingDimens;
import com.albedor.tpmw.branding.text.TextStyleBuilder;
import com.albedor.tpmw.branding.text.TextStyleBuilder.Style;

public class VerticalKeyValueView extends LinearLayout {
    /**
     * Color int passed to the builder; setDefaultStyles fills it from the secondary text color,
     * and the value counterpart from the primary color.
     */
    private static int keyAppearance;

    private static Style keyTextStyle;

    private static int valueAppearance;

    private static Style valueTextStyle;

    public VerticalKeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalKeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public static void setDefaultKeyAppearance(int appearance) {
        VerticalKeyValueView.keyAppearance = appearance;
    }

    public static void setDefaultKeyTextStyle(Style style) {
        VerticalKeyValueView.keyTextStyle = style;
    }

    public static void setDefaultValueAppearance(int appearance) {
        VerticalKeyValueView.valueAppearance = appearance;
    }

    public static void setDefaultValueTextStyle(Style valueTextStyle) {
        VerticalKeyValueView.valueTextStyle = valueTextStyle;
    }

    /**
     * Gives a secondary CAPTION key over a primary BODY1 value, the reverse of the horizontal
     * row's colors; it must run before addKey or addValue.
     */
    public static void setDefaultStyles(Context context) {
        setDefaultKeyAppearance(BrandingColors.getSecondaryTextColor(context));
        setDefaultKeyTextStyle(Style.CAPTION);
        setDefaultValueAppearance(BrandingColors.getPrimaryTextColor(context));
        setDefaultValueTextStyle(Style.BODY1);
    }

    private void initLayout(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(BrandingDimens.getHorizontalMargin(context), BrandingDimens.getVerticalMargin(context), BrandingDimens.getHorizontalMargin(context), BrandingDimens.getVerticalMargin(context));

        setLayoutParams(params);
        setFocusable(false);
    }

    private TextView createKeyView(TextStyleBuilder builder) {
        // Full width and height with no margin, unlike the value view.
        return createView(builder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void addKeyView(TextStyleBuilder builder) {
        addView(createKeyView(builder));
    }

    public void addKey(String key) {
        addKeyView(TextStyleBuilder.builder().color(keyAppearance).style(keyTextStyle).value(key).build());
    }

    /**
     * Views are appended in order, so the key is stacked above the value.
     */
    public void addKeyValue(String key, String value) {
        addKey(key);
        addValue(value);
    }

    /**
     * Used by both the key and value paths; only the layout params they pass differ.
     */
    private TextView createView(TextStyleBuilder builder, LinearLayout.LayoutParams params) {
        TextView view = builder.createView(getContext());
        view.setLayoutParams(params);

        return view;
    }

    private TextView createValueView(TextStyleBuilder builder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Only a top margin, which places the branding key-value spacing between the key added
        // before and this value.
        params.setMargins(0, BrandingDimens.getKeyValueSpacing(getContext()), 0, 0);

        return createView(builder, params);
    }

    public void addValueView(TextStyleBuilder builder) {
        addView(createValueView(builder));
    }

    public void addValue(String value) {
        addValueView(TextStyleBuilder.builder().color(valueAppearance).style(valueTextStyle).value(value).build());
    }
}
