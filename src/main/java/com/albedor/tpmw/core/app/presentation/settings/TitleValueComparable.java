/*
 * Immutable section item whose title, style and optional value id are fixed at construction, with
 * style and value null-checked there. equals compares against any SectionItem through its getters,
 * not only this class, and hashCode hashes the same three values.
 */
package com.albedor.tpmw.core.app.presentation.settings;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Section item made of a title, its text style and an optional value, compared by all three.
 */
final class TitleValueComparable extends SettingSectionContent.SectionItem {

    private final int titleResId;
    private final SettingSection.TextStyle style;
    private final Optional<Integer> valueResId;

    TitleValueComparable(int titleResId, SettingSection.TextStyle style, Optional<Integer> valueResId) {
        this.titleResId = titleResId;
        this.style = Objects.requireNonNull(style, "Null style");
        // Absent, not null, marks a missing value, so equals can call valueResId.equals directly.
        this.valueResId = Objects.requireNonNull(valueResId, "Null valueResId");
    }

    @Override
    public Optional<Integer> getValueResId() {
        return valueResId;
    }

    @Override
    public SettingSection.TextStyle getStyle() {
        return style;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SettingSectionContent.SectionItem) {
            SettingSectionContent.SectionItem that = (SettingSectionContent.SectionItem) o;
            // The title is compared as an int with ==; style and value use equals, so
            // Optional.of(5) matches another Optional.of(5).
            return titleResId == that.getTitleResId()
                    && style.equals(that.getStyle())
                    && valueResId.equals(that.getValueResId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleResId, style, valueResId);
    }

    @Override
    public String toString() {
        return "SectionItem{titleResId=" + titleResId + ", style=" + style + ", valueResId=" + valueResId + "}";
    }
}
