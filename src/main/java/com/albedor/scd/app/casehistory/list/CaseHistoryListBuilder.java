/*
 * Groups history case view models into buckets keyed by the first day of their last-modified
 * month, then flattens them into section headers each followed by that month's cases. Callers add
 * cases with addCaseHistory and then call buildItems. Clear empties the buckets so the same
 * builder can be refilled, as CaseHistoryPresenterImpl does for each page. Buckets accumulate
 * until clear is called.
 */
package com.albedor.scd.app.casehistory.list;

import com.albedor.scd.app.casehistory.CaseHistoryItem;
import com.albedor.scd.app.casehistory.ListItem;
import com.albedor.scd.app.casehistory.SectionItem;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.tpmw.core.common.Timestamp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the list of case history.
 */
public final class CaseHistoryListBuilder {

	/**
	 * Shared factory whose create returns a builder over a new, empty LinkedHashMap each time.
	 */
	public static final CaseHistoryListBuilderFactory FACTORY = new CaseHistoryListBuilderFactory(null);


	public CaseHistoryListBuilder(final Map<Calendar, List<CaseHistoryItem>>
										   caseHistory) {
		Intrinsics.checkNotNullParameter(caseHistory, "caseHistory");
		this.caseHistory = caseHistory;
	}

	/**
	 * With bit 1 set in mask the map argument is ignored and a new LinkedHashMap is used. The
	 * factory relies on this when it passes null.
	 */
	public CaseHistoryListBuilder(Map map, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		// an empty map is used when its default bit is set
		this((mask & 1) != 0 ? new LinkedHashMap() : map);
	}

	private final Comparator<CaseHistoryItem> timeComparator() {
		return (first, second) -> compareByTime(first, second);
	}

	/**
	 * Add a case history element. Order isn't important as it will be sorted by the calendar keys.
	 *
	 * @param historyCaseViewModel the case history to add
	 */
	public final void addCaseHistory(final HistoryCaseViewModel historyCaseViewModel) {
		Intrinsics.checkNotNullParameter(historyCaseViewModel, "historyCaseViewModel");
		// A Calendar in the default time zone holding the case's last-modified instant, read only
		// for its year and month.
		final Calendar casesForDate = Calendar.getInstance();

		final Timestamp caseHistoryDateStamp = historyCaseViewModel.getHistoryCase().getLastModified();

		// A case without a last-modified timestamp throws here, whereas compareByTime maps a
		// missing timestamp to 0.
		Intrinsics.checkNotNull(caseHistoryDateStamp);

		casesForDate.setTimeInMillis(caseHistoryDateStamp.getMilliseconds());
		final Calendar date = Calendar.getInstance();
		// Starting every key from the same instant fixes all time-of-day fields, so two cases in
		// the same month yield equal Calendar keys. Without this, the current time of day would
		// differ between calls and split one month into several buckets.
		date.setTimeInMillis(0L);
		date.set(Calendar.DAY_OF_MONTH, 1);
		date.set(Calendar.YEAR, casesForDate.get(Calendar.YEAR));
		date.set(Calendar.MONTH, casesForDate.get(Calendar.MONTH));
		// Calendar equality depends on the full instant and settings, so a lookup only hits a key
		// built by this same normalization.
		List<CaseHistoryItem> cases = this.caseHistory.get(date);
		if (cases == null) {
			cases = new ArrayList<>();
			this.caseHistory.put(date, cases);
		}
		// Mask 2 with a null type makes the item a TYPE_CASE row.
		cases.add(new CaseHistoryItem(historyCaseViewModel, null, 2, null));
	}

	/**
	 * Builds the sorted list of case history items (section & items). Each section is representing an occurrence within
	 * a distinct year / month. The sections are sorted by month in ascending order, the cases within a section by time
	 * in descending order.
	 *
	 * @return the sorted case history list
	 */
	public final List<ListItem> buildItems() {
		final List newItems = new ArrayList();

		// Calendar compares by instant, so sorting and then reversing puts the newest month first.
		final Iterable<Calendar> sortedDates = CollectionsKt.reversed(CollectionsKt.sorted(caseHistory.keySet()));
		for (Calendar casesForDate : sortedDates) {
			// The header label is the month's first day formatted with the pattern MMM yyyy: a
			// short month name and a four-digit year.
			String formattedDate = DateUtils2.formatMillis(casesForDate.getTime().getTime(), "MMM yyyy");
			Intrinsics.checkNotNullExpressionValue(formattedDate, "formattedYear");
			// Exactly one header per month, added before that month's cases.
			newItems.add(new SectionItem(formattedDate, null, 2, null));
			final List cases = caseHistory.get(casesForDate);
			if (cases != null) {
				// sortedWith returns a new list, so the stored bucket keeps its insertion order.
				// Within a month the newest case comes first.
				final List sortedCases = CollectionsKt.sortedWith(cases, timeComparator());
				if (sortedCases != null) {
					newItems.addAll(sortedCases);
				}
			}
		}
		return newItems;
	}

	public final void clear() {
		// Needed before reuse, because addCaseHistory only ever adds to the buckets.
		caseHistory.clear();
	}

	private final Map<Calendar, List<CaseHistoryItem>> caseHistory;

	/**
	 * Orders by last-modified time, descending: the arguments to compareValues are swapped, so a
	 * case at 2000 ms sorts before one at 1000 ms. A missing timestamp counts as 0 and therefore
	 * sorts last.
	 */
	private static final int compareByTime(final CaseHistoryItem firstCaseHistoryItem,
			final CaseHistoryItem secondCaseHistoryItem) {
		Intrinsics.checkNotNullParameter(firstCaseHistoryItem, "firstCaseHistoryItem");
		Intrinsics.checkNotNullParameter(secondCaseHistoryItem, "secondCaseHistoryItem");
		final Timestamp firstTimestamp =
				firstCaseHistoryItem.getHistoryCaseViewModel().getHistoryCase().getLastModified();
		long firstMilliseconds;
		if (firstTimestamp == null) {
			firstMilliseconds = 0L;
		} else {
			firstMilliseconds = firstTimestamp.getMilliseconds();
		}
		final Timestamp secondTimestamp =
				secondCaseHistoryItem.getHistoryCaseViewModel().getHistoryCase().getLastModified();
		long secondMilliseconds;
		if (secondTimestamp == null) {
			secondMilliseconds = 0L;
		} else {
			secondMilliseconds = secondTimestamp.getMilliseconds();
		}
		return kotlin.comparisons.ComparisonsKt.compareValues(secondMilliseconds, firstMilliseconds);
	}

	/**
	 * Holds create(), reached through FACTORY. Its public constructor only delegates to the
	 * private one.
	 */
	public static final class CaseHistoryListBuilderFactory {
		public final CaseHistoryListBuilder create() {
			return new CaseHistoryListBuilder((Map) null, 1, (DefaultConstructorMarker) null);
		}

		private CaseHistoryListBuilderFactory() {
		}

		public CaseHistoryListBuilderFactory(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
