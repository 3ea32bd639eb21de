/*
 * Renders a SettingSection as a horizontal LinearLayout that fills the parent's width, wraps its
 * height and has the default branding margin on all four sides. When the section content has an
 * item, one TextView is added, styled from the item's TextStyle and showing its localized title;
 * otherwise the layout stays empty. The parent only supplies the Context and the layout is not
 * attached to it, so callers take the result from getView.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.dimen.BrandingDimens;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public final class SettingSectionView {

    private LinearLayout layout;

    private SettingSectionView(final LinearLayout layout) {
        this.layout = layout;
    }

    public static SettingSectionView create(
            @NonNull final ViewGroup parent, final SettingSection section) {
        final Context context = parent.getContext();
        final LinearLayout layout =
                createLayout(context);
        final SettingSectionContent content =
                section.getContent();

        // Without an item the returned view is an empty row made only of margins.
        if (content.getItem().isPresent()) {
            final SettingSectionContent.SectionItem item =
                    content.getItem().get();
            layout.addView(
                    bindItem(context, createTextView(
                            context, item.getStyle()), item));
        }
        final SettingSectionView settingSectionView =
                new SettingSectionView(layout);

        return settingSectionView;
    }

    private static LinearLayout createLayout(final Context context) {
        // All four insets come from the same default margin, so they are equal; setMargins takes
        // them in left, top, right, bottom order.
        final int horizontalInset = BrandingDimens.getDefaultMargin(context);
        final int topInset = BrandingDimens.getDefaultMargin(context);
        final int endInset = BrandingDimens.getDefaultMargin(context);
        final int bottomInset = BrandingDimens.getDefaultMargin(context);

        final LinearLayout layout =
                new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                horizontalInset, topInset, endInset, bottomInset);
        layout.setLayoutParams(layoutParams);
        // Not focusable, so the header itself does not take focus during focus navigation.
        layout.setFocusable(false);
        return layout;
    }

    private static TextView createTextView(
            final Context context, final SettingSection.TextStyle style) {
        // Each style is passed as the defStyleAttr argument, so the TextView takes its appearance
        // from that theme attribute. CAPTION and any style without a case fall to the caption
        // attribute. Example: OVERLINE, the style of every item made by createTitle, resolves
        // through tpmwTextStyleOverline.
        switch (style) {
            case HEADLINE_1:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleHeadline1);
            case HEADLINE_2:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleHeadline2);
            case HEADLINE_3:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleHeadline3);
            case HEADLINE_4:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleHeadline4);
            case HEADLINE_5:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleHeadline5);
            case HEADLINE_6:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleHeadline6);
            case SUBTITLE_1:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleSubtitle1);
            case SUBTITLE_2:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleSubtitle2);
            case BODY_1:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleBody1);
            case BODY_2:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleBody2);
            case OVERLINE:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleOverline);
            default:
                return new TextView(
                        context, null, R.attr.tpmwTextStyleCaption);
        }
    }

    private static TextView bindItem(final Context context,
            final TextView textView,
            final SettingSectionContent.SectionItem sectionItem) {
        // Wrap-content parameters keep the title at its text width inside the horizontal layout.
        textView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The title text is looked up through Localization by resource id, as SettingItemView does
        // for its title.
        textView.setText(Localization.getString(sectionItem.getTitleResId()));
        textView.setTextColor(
                sectionItem.getValueResId()
                        .or(BrandingColors.getSectionTitleColor(context)));
        return textView;
    }

    /**
     * Returns the same layout on each call; the factory from SettingSection.defaultBuilder hands
     * it out as the section's view.
     */
    public View getView() {
        return layout;
    }

}
