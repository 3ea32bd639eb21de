/*
 * TimeSource backed by UTC calendars. toDate takes the header's deadline in epoch milliseconds and
 * returns the instant six months later, and currentTime returns the present instant. Each call
 * builds its own Calendar, so calls share nothing except the static counters.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Provides dates in UTC time zone.
 */
public final class UtcDateProvider implements TimeSource {
	private static int sequence = 1;
	public static final Holder INSTANCE = new Holder((byte) 0);
	private static int position;

	static {
		int i = sequence + 73;
		position = i % 128;
		if (i % 2 != 0) {
			int i1 = 97 / 0;
		}
	}

	@Override
	public final Date toDate(MessageHeader header) {
		int i = position + 3;
		sequence = i % 128;
		Intrinsics.checkNotNullParameter(header, "");
		Calendar calendarWithUtcTimeZone = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		Intrinsics.checkNotNullExpressionValue(calendarWithUtcTimeZone, "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))");
		// The deadline is read as milliseconds since the epoch; the UTC zone decides only how that
		// instant is split into calendar fields.
		calendarWithUtcTimeZone.setTimeInMillis(header.deadline);
		// Field 2 is Calendar.MONTH, so this adds six months and clamps the day when needed; day
		// 31 becomes day 30 if the target month has 30 days.
		calendarWithUtcTimeZone.add(2, 6);
		Date time = calendarWithUtcTimeZone.getTime();
		Intrinsics.checkNotNullExpressionValue(time, "getCalendarWithUtcTimeZo\u2026_LAST_UPDATED)\n    }.time");
		position = (sequence + 87) % 128;
		return time;
	}

	@Override
	public final Date currentTime() {
		int i = position + 27;
		sequence = i % 128;
		int i2 = 11;
		if (i % 2 == 0) {
			i2 = 74;
		}
		if (i2 != 74) {
			Calendar calendarWithUtcTimeZone = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			Intrinsics.checkNotNullExpressionValue(calendarWithUtcTimeZone, "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))");
			Date time = calendarWithUtcTimeZone.getTime();
			Intrinsics.checkNotNullExpressionValue(time, "getCalendarWithUtcTimeZone().time");
			return time;
		}
		Calendar calendarWithUtcTimeZone2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		Intrinsics.checkNotNullExpressionValue(calendarWithUtcTimeZone2, "Calendar.getInstance(TimeZone.getTimeZone(\"UTC\"))");
		Date time2 = calendarWithUtcTimeZone2.getTime();
		Intrinsics.checkNotNullExpressionValue(time2, "getCalendarWithUtcTimeZone().time");
		int i3 = 51 / 0;
		return time2;
	}

	public static final class Holder {
		private Holder() {
		}

		public Holder(byte b) {
			this();
		}
	}
}
