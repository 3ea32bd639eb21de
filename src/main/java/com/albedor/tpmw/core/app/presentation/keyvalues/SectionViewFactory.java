/*
 * Builds the header view for a list section: a horizontal LinearLayout with branding spacing as
 * margins, holding a single title TextView. create makes the layout, then creates the TextView
 * with a theme style attribute chosen from the title's style. styleTitleView then sets the text,
 * layout params and color, and the finished layout is returned through getLayout. The parent
 * passed to create is used only for its context, and the layout is not attached to it.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.dimen.BrandingDimens;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * This class creates a view for given key value section.
 */
public final class SectionViewFactory {

    private LinearLayout layout;

    private SectionViewFactory(LinearLayout layout) {
        this.layout = layout;
    }

    /**
     * Creates a view from given parameters.
     *
     * @param parent A view which is parent of the newly created view.
     * @param keyValueItem The data which are set as a content.
     * @return The created view.
     */
    public static SectionViewFactory create(ViewGroup parent, KeyValueSection keyValueItem) {
        // The layout gets LinearLayout.LayoutParams, which fit KeyValuesView because that view is
        // itself a LinearLayout.
        LinearLayout layout = createLayout(parent.getContext());
        // The TextView has to be created before it is styled, because the theme attribute can only
        // be given at construction. The color set later through setTextColor then overrides the
        // color that attribute supplies.
        layout.addView(styleTitleView(createTitleView(keyValueItem.getTitle(), parent.getContext()), keyValueItem.getTitle(), parent.getContext()));
        return new SectionViewFactory(layout);
    }

    /**
     * Creates a text view with the style of the given text, defaulting to overline.
     *
     * @param keyTextStyle The text whose style is used.
     * @return The newly created text view.
     */
    private static TextView createTitleView(KeyValueText keyTextStyle, Context context) {
        // An absent style falls back to OVERLINE. Titles built with KeyValueText.ofColoredText, as
        // KeyValueListBuilder.addSection does, never carry a style, so they always use the
        // overline attribute.
        KeyValueText.TextStyle textStyle = keyTextStyle.getStyle().or(KeyValueText.TextStyle.OVERLINE);
        TextView textView;
        // Each constant selects a theme attribute, which is passed as defStyleAttr of the
        // three-argument TextView constructor, so the look comes from the current theme.
        switch (textStyle) {
            case HEADLINE_1:
                textView = new TextView(context, null, R.attr.tpmwTextStyleHeadline1);
                break;
            case HEADLINE_2:
                textView = new TextView(context, null, R.attr.tpmwTextStyleHeadline2);
                break;
            case HEADLINE_3:
                textView = new TextView(context, null, R.attr.tpmwTextStyleHeadline3);
                break;
            case HEADLINE_4:
                textView = new TextView(context, null, R.attr.tpmwTextStyleHeadline4);
                break;
            case HEADLINE_5:
                textView = new TextView(context, null, R.attr.tpmwTextStyleHeadline5);
                break;
            case HEADLINE_6:
                textView = new TextView(context, null, R.attr.tpmwTextStyleHeadline6);
                break;
            case SUBTITLE_1:
                textView = new TextView(context, null, R.attr.tpmwTextStyleSubtitle1);
                break;
            case SUBTITLE_2:
                textView = new TextView(context, null, R.attr.tpmwTextStyleSubtitle2);
                break;
            case BODY_1:
                textView = new TextView(context, null, R.attr.tpmwTextStyleBody1);
                break;
            case BODY_2:
                textView = new TextView(context, null, R.attr.tpmwTextStyleBody2);
                break;
            case CAPTION:
                textView = new TextView(context, null, R.attr.tpmwTextStyleCaption);
                break;
            case OVERLINE:
            // OVERLINE shares the default branch, so any constant added later without a case also
            // gets the overline attribute.
            default:
                textView = new TextView(context, null, R.attr.tpmwTextStyleOverline);
                break;
        }
        return textView;
    }

    private static LinearLayout createLayout(Context context) {
        // All four margins take the same BrandingDimens spacing value.
        int spacingLeft = BrandingDimens.getSpacing(context);
        int spacingTop = BrandingDimens.getSpacing(context);
        int spacingRight = BrandingDimens.getSpacing(context);
        int spacingBottom = BrandingDimens.getSpacing(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The section header spans the parent's full width, and its height follows its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(spacingLeft, spacingTop, spacingRight, spacingBottom);
        layout.setLayoutParams(params);
        layout.setFocusable(false);
        return layout;
    }

    private static TextView styleTitleView(TextView textView, KeyValueText textStyles, Context context) {
        // The title wraps its content in both directions inside the horizontal layout.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(textStyles.getText());

        // Optional.or takes an already computed value, so the default color is looked up even when
        // the title has a color of its own.
        int textColor = textStyles.getColor()
            .or(BrandingColors.getDefaultTextColor(context));
        textView.setTextColor(textColor);
        return textView;
    }

    /**
     * Returns the created view if it was created by factory.
     *
     * @return The created view.
     */
    public View getLayout() {
        return layout;
    }

}
