/*
 * Pairs one history case view model with the row type it is shown as, and gives value equality
 * over both fields so that items with equal view models and the same type compare and hash alike.
 * The mask constructor fills in TYPE_CASE when bit 2 is set. CaseHistoryListBuilder relies on this
 * when it creates its case rows.
 */
package com.albedor.scd.app.casehistory;

import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a case in the case history.
 */
public final class CaseHistoryItem implements ListItem {

	/**
	 * Never null after construction, and its equals and hashCode feed into this item's.
	 */
	private final HistoryCaseViewModel historyCaseViewModel;
	private final ItemType type;

	/**
	 * Both arguments are passed to Intrinsics.checkNotNullParameter before the fields are set.
	 */
	public CaseHistoryItem(final HistoryCaseViewModel historyCaseViewModel, final ItemType type) {
		Intrinsics.checkNotNullParameter(historyCaseViewModel, "historyCaseViewModel");
		Intrinsics.checkNotNullParameter(type, "type");
		this.historyCaseViewModel = historyCaseViewModel;
		this.type = type;
	}

	/**
	 * With mask 2 and a null type, as CaseHistoryListBuilder passes, the item carries TYPE_CASE.
	 * With any other mask the given type is kept and must be non-null. The view model is still
	 * null-checked by the main constructor.
	 */
	public CaseHistoryItem(HistoryCaseViewModel historyCaseViewModel, ItemType type, int mask, DefaultConstructorMarker marker) {
		// the type falls back to TYPE_CASE when its default bit is set
		this(historyCaseViewModel, (mask & 2) != 0 ? ItemType.TYPE_CASE : type);
	}


	public final HistoryCaseViewModel getHistoryCaseViewModel() {
		return this.historyCaseViewModel;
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
		if (!(object instanceof CaseHistoryItem)) {
			return false;
		}
		final CaseHistoryItem caseHistoryItem = (CaseHistoryItem) object;
		// Intrinsics.areEqual treats two nulls as equal and otherwise uses the first view model's
		// equals.
		if (!Intrinsics.areEqual(this.historyCaseViewModel, caseHistoryItem.historyCaseViewModel)) {
			return false;
		}
		// Enum constants are single instances, so identity comparison is enough for the type.
		if (this.getType() != caseHistoryItem.getType()) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two hashes as 31 * modelHash + typeHash, e.g. a model hash of 5 and a type
		// hash of 7 give 162, so equal items always hash alike.
		return this.historyCaseViewModel.hashCode() * 31 + (this.getType().hashCode());
	}

	@Override
	public String toString() {
		return "CaseHistoryItem(historyCaseViewModel=" + this.historyCaseViewModel + ", type=" + this.getType() + ')';
	}
}
