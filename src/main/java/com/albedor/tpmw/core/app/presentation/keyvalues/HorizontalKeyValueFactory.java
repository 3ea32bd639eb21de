/*
 * Builds a HorizontalKeyValueView for one KeyValueItem, filling in the key and value from each
 * KeyValueText's text, color and style. Wherever a color or style is absent, it uses defaults
 * supplied by HorizontalKeyValueView. All the work happens in the static create call, which wraps
 * the finished view in an instance whose only job is to return it through getView. The private
 * toTextStyle translates the item's own style enum into TextStyleBuilder.Style, and it returns
 * null for an absent style so that create can substitute the view's default.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import android.content.Context;
import android.view.View;

import com.albedor.tpmw.branding.text.TextStyleBuilder;
import com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView;

/**
 * This class creates a view for given key value item.
 */
public final class HorizontalKeyValueFactory {

    private View view;

    /**
     * The constructor is private, so instances come only from create, and view is always a fully
     * populated HorizontalKeyValueView.
     */
    private HorizontalKeyValueFactory(View view) {
        this.view = view;
    }

    /**
     * Creates a view from given parameters.
     *
     * @param context     The current context.
     * @param keyValueItem The data which are set as a content.
     * @return The created view.
     */
    public static HorizontalKeyValueFactory create(
            Context context,
            KeyValueItem keyValueItem) {

        HorizontalKeyValueView view = new HorizontalKeyValueView(context);
        // orNull turns an absent style into null, toTextStyle passes that null through, and the
        // ternaries below replace it with the view's default key or value style.
        TextStyleBuilder.Style keyStyle = toTextStyle(keyValueItem.getKey().getStyle().orNull());
        TextStyleBuilder.Style valueStyle = toTextStyle(keyValueItem.getValue().getStyle().orNull());

        // The key is passed first and the value second, and each uses its own color if present,
        // else the view's default appearance. For example, texts built with KeyValueText.ofText
        // have absent color and style, so both key and value get all defaults.
        view.addKeyAndValueViews(
            TextStyleBuilder
                .builder()
                .value(keyValueItem.getKey().getText())
                .color(keyValueItem
                        .getKey()
                        .getColor()
                        .or(HorizontalKeyValueView.getDefaultKeyAppearance()))
                        .style(keyStyle != null ? keyStyle : HorizontalKeyValueView.getDefaultKeyTextStyle())
                        .build(),
            TextStyleBuilder
                .builder()
                .value(keyValueItem.getValue().getText())
                .color(keyValueItem
                        .getValue()
                        .getColor()
                        .or(HorizontalKeyValueView.getDefaultValueAppearance()))
                .style(valueStyle != null ? valueStyle : HorizontalKeyValueView.getDefaultValueTextStyle())
                .build()
        );

        return new HorizontalKeyValueFactory(view);
    }

    /**
     * Only a null input yields null. Each enum constant maps to one style even where the names
     * differ, for example SUBTITLE_1 to SUBTITLE1 and OVERLINE to OVER_LINE.
     */
    private static TextStyleBuilder.Style toTextStyle(KeyValueText.TextStyle style) {
        if (style == null) {
            return null;
        }

        switch (style) {
            case HEADLINE_1: return TextStyleBuilder.Style.HEADLINE_1;
            case HEADLINE_2: return TextStyleBuilder.Style.HEADLINE_2;
            case HEADLINE_3: return TextStyleBuilder.Style.HEADLINE_3;
            case HEADLINE_4: return TextStyleBuilder.Style.HEADLINE_4;
            case HEADLINE_5: return TextStyleBuilder.Style.HEADLINE_5;
            case HEADLINE_6: return TextStyleBuilder.Style.HEADLINE_6;
            case SUBTITLE_1: return TextStyleBuilder.Style.SUBTITLE1;
            case SUBTITLE_2: return TextStyleBuilder.Style.SUBTITLE2;
            case BODY_1: return TextStyleBuilder.Style.BODY1;
            case CAPTION: return TextStyleBuilder.Style.CAPTION;
            case OVERLINE: return TextStyleBuilder.Style.OVER_LINE;
            // BODY_2 shares the default branch, so any constant added to KeyValueText.TextStyle
            // without a case here renders as BODY2.
            case BODY_2:
            default:
                return TextStyleBuilder.Style.BODY2;
        }
    }

    /**
     * Returns the created view if it was created by factory.
     *
     * @return The created view.
     */
    public View getView() {
        return view;
    }

}
