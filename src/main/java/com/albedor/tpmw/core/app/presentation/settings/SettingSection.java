/*
 * Describes a settings section header as an entry that holds a view factory and its content.
 * Shortcuts build a section with a single title item, optionally carrying a value. defaultBuilder
 * plugs in a factory that renders the section with SettingSectionView, while builder leaves the
 * factory for the caller to set. Items added through the builder go straight to the content
 * builder it exposes.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.albedor.tpmw.core.app.presentation.settings.SettingSectionContent.SectionContentBuilder;
import com.albedor.tpmw.core.app.presentation.settings.SettingSectionContent.SectionItem;

public abstract class SettingSection implements SettingEntry {

    public static SettingSectionBuilder builder() {
        return new SettingSectionImpl.Builder();
    }

    public static SettingSection ofTitle(
            @StringRes final int titleResId) {
        // The title item gets the OVERLINE text style chosen in SectionItem.createTitle.
        return defaultBuilder()
                .addItem(SectionItem.createTitle(titleResId))
                .build();
    }

    public static SettingSection ofTitleAndValue(
            @StringRes final int titleResId,
            final int valueResId) {
        return defaultBuilder()
                .addItem(SectionItem
                        .createTitleWithValue(titleResId, valueResId))
                .build();
    }

    public static SettingSectionBuilder defaultBuilder() {
        return SettingSection.builder()
                .setViewFactory((parent, section) ->
                        SettingSectionView
                                .create(parent, section).getView());
    }

    public abstract SectionViewFactory getViewFactory();

    public abstract SettingSectionContent getContent();

    /**
     * SettingSectionView maps each style to a theme text-style attribute, and CAPTION is served by
     * its default branch.
     */
    public enum TextStyle {
        HEADLINE_1,
        HEADLINE_2,
        HEADLINE_3,
        HEADLINE_4,
        HEADLINE_5,
        HEADLINE_6,
        SUBTITLE_1,
        SUBTITLE_2,
        BODY_1,
        BODY_2,
        CAPTION,
        OVERLINE
    }

    public interface SectionViewFactory {
        View createView(ViewGroup parent, SettingSection section);
    }

    public abstract static class SettingSectionBuilder {
        public abstract SettingSection build();

        public abstract SettingSectionBuilder setViewFactory(SectionViewFactory viewFactory);

        abstract SectionContentBuilder
        getContentBuilder();

        /**
         * Delegates to the content builder and returns this so calls can be chained before build.
         */
        public SettingSectionBuilder addItem(SectionItem item) {
            getContentBuilder().addItem(item);
            return this;
        }
    }
}
