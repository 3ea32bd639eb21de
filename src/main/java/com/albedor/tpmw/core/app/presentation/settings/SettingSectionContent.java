/*
 * Holds the content of a section: an optional single SectionItem made of a title string resource,
 * a text style and an optional integer value. Content is assembled through SectionContentBuilder,
 * and items through the SectionItem factories, whose public forms fix the style to OVERLINE.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import androidx.annotation.StringRes;

import com.google.common.base.Optional;

public abstract class SettingSectionContent {

    /**
     * Absent when the section has no item, in which case SettingSectionView renders an empty row.
     */
    public abstract Optional<SectionItem> getItem();

    public static SectionContentBuilder builder() {
        return new SettingSectionViewModelImpl.Builder();
    }

    public abstract static class SectionContentBuilder {
        public abstract SectionContentBuilder addItem(final SectionItem item);

        public abstract SettingSectionContent build();
    }

    public abstract static class SectionItem {

        /**
         * These package-private factories let code in this package pick any TextStyle, while the
         * public ones below always pass OVERLINE.
         */
        static SectionItem create(
                @StringRes int titleResId,
                SettingSection.TextStyle style) {

            // The value is absent here, so getValueResId returns Optional.absent for items made
            // this way.
            return new TitleValueComparable(
                    titleResId, style,
                    Optional.absent());
        }

        static SectionItem createWithValue(
                @StringRes int titleResId,
                SettingSection.TextStyle style,
                int valueResInt) {

            return new TitleValueComparable(
                    titleResId, style,
                    Optional.of(valueResInt));
        }

        public static SectionItem createTitle(
                @StringRes int titleResId) {
            return create(titleResId, SettingSection.TextStyle.OVERLINE);
        }

        public static SectionItem createTitleWithValue(
                @StringRes int titleResId, int valueResId) {

            return createWithValue(
                    titleResId,
                    SettingSection.TextStyle.OVERLINE,
                    valueResId);
        }

        public abstract Optional<Integer> getValueResId();

        public abstract SettingSection.TextStyle getStyle();

        public abstract int getTitleResId();
    }
}
