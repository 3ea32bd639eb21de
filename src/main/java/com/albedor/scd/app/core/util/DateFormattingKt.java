package com.albedor.scd.app.core.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormattingKt
{
	/**
	 * Formats date and time from milliseconds since January 1, 1970 to a string the specified date and time
	 *
	 * @param dateFormatPattern the pattern to format with
	 * @param locale            the locale to format
	 *
	 * @return the string with pattern applied to this date and time
	 */
	public static final String format2( final long millis, @NonNull DateFormatPattern dateFormatPattern, @NonNull Locale locale )
	{
		// DateFormat.format(Object) treats a Number as epoch milliseconds, so the boxed long
		// formats like a Date.
		return new SimpleDateFormat( dateFormatPattern.getPattern(), locale ).format( Long.valueOf( millis ) );
	}

	/**
	 * When bit 2 of mask is set, the caller left out the locale and the default locale is used.
	 */
	public static String format2$default( long millis, DateFormatPattern dateFormatPattern, Locale locale, int mask, Object marker )
	{
		if( ( mask & 2 ) != 0 )
		{
			locale = Locale.getDefault();
		}
		return format2( millis, dateFormatPattern, locale );
	}

	/**
	 * Uses the SHORT date style only, with no time part. The context may be null.
	 */
	public static final String formatShortDate( final long millis, @Nullable Context context, @NonNull Locale locale )
	{
		String formattedDate = DateAndTimeFormatter.builder( context, locale )
			.setShowDate( DateAndTimeFormatter.DateStyle.SHORT )
			.format( millis );
		return formattedDate;
	}

	/**
	 * When bit 2 of mask is set, the locale falls back to the device default.
	 */
	public static String formatShortDate$default( long millis, Context context, Locale locale, int mask, Object marker )
	{
		if( ( mask & 2 ) != 0 )
		{
			locale = Locale.getDefault();
		}
		return formatShortDate( millis, context, locale );
	}
}
