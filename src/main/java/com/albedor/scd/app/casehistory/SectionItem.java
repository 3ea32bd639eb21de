/*
 * Holds the already formatted month label of one section header in the case history list, plus its
 * row type, with value equality over both fields. The mask constructor substitutes TYPE_SECTION
 * when bit 2 is set. CaseHistoryListBuilder.buildItems creates each header that way.
 */
package com.albedor.scd.app.casehistory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a section in the case history.
 */
public final class SectionItem implements ListItem {

	private final String date;
	private final ItemType type;

	public SectionItem(final String date, final ItemType type) {
		Intrinsics.checkNotNullParameter(date, "date");
		Intrinsics.checkNotNullParameter(type, "type");
		this.date = date;
		this.type = type;
	}

	/**
	 * Passing mask 2 with a null type yields TYPE_SECTION. Any other mask keeps the given type,
	 * which must then be non-null.
	 */
	public SectionItem(String date, ItemType type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		// the type falls back to TYPE_SECTION when its default bit is set
		this(date, (mask & 2) != 0 ? ItemType.TYPE_SECTION : type);
	}

	public final String getDate() {
		return this.date;
	}

	@Override
	public ItemType getType() {
		return this.type;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof SectionItem)) {
			return false;
		}
		final SectionItem sectionItem = (SectionItem) object;
		if (!Intrinsics.areEqual(this.date, sectionItem.date)) {
			return false;
		}
		if (this.getType() != sectionItem.getType()) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same 31-based combination as CaseHistoryItem, so equal sections share a hash
		// code.
		return this.date.hashCode() * 31 + (this.getType().hashCode());
	}

	@Override
	public String toString() {
		return "SectionItem(date=" + this.date + ", type=" + this.getType() + ')';
	}
}
