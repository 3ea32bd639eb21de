/*
 * Static helpers that parse, reformat and build dates with SimpleDateFormat, commons-lang3 and
 * Calendar, using the device's default locale and time zone. Parse and pattern errors are caught,
 * logged through the shared logger and turned into null, an empty string or an absent Optional, so
 * callers must check results rather than expect exceptions. Apart from the logger no state is
 * shared; formatters are created per call because SimpleDateFormat keeps mutable state between
 * uses.
 */
package com.albedor.scd.app.core.util;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;

public final class DateUtils2
{
    private static final Logger LOG = LoggerFactory.getLogger(DateUtils2.class);

    private DateUtils2()
    {
        // Prevent instantiation of this class for it consists of only static utility methods
    }

    /**
     * Parses the given date string to milliseconds according to the given date format pattern
     * @param date date as string that will be parsed to milliseconds since January 1, 1970, 00:00:00 GMT
     * @param format pattern for the SimpleDateFormat
     * @return parsed date
     */
    public static Long parseToMillis( @NonNull final String date, @NonNull final String format )
    {
        // A fresh formatter per call; SimpleDateFormat is lenient by default, so out-of-range
        // fields such as month 13 roll over instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat( format, Locale.getDefault() );

        // Boxed so that a failed parse can be reported as null; callers must not unbox the result
        // blindly.
        Long dateInMillis = null;

        try
        {
            final Date datem = sdf.parse( date );

            if( datem != null )
            {
                dateInMillis = datem.getTime();
            }
        }
        catch( ParseException pe )
        {
            LOG.error( "date '{}' could be parsed", date, pe );
        }

        return dateInMillis;
    }

    /**
     * Parses the text with the given pattern, then renders it in the default locale's medium date
     * style; an invalid pattern or non-matching text gives an empty string.
     */
    public static String formatShortDate( @NonNull final String date, @NonNull final String pattern )
    {
        checkNotNull( date );
        String shortDate = "";
        try
        {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat( pattern, Locale.getDefault() );
            final Date dateObject = simpleDateFormat.parse( date );
            // Starts at the current time and is replaced by the parsed date before formatting.
            final Calendar calendar = Calendar.getInstance();
            if( dateObject != null )
            {
                calendar.setTime( dateObject );
            }
            final DateFormat shortDateFormat = DateFormat.getDateInstance( DateFormat.MEDIUM );
            shortDate = shortDateFormat.format( calendar.getTime() );
        }
        catch( final ParseException | IllegalArgumentException e )
        {
            LOG.error( "Date '{}' could be converted to short date format from pattern '{}' ", date, pattern, e );
        }
        return shortDate;
    }

    /**
     * Turns a four-digit-year, dash, month string into two-digit month, slash, last two digits of
     * the year; on any parse or pattern error the empty string is returned.
     */
    public static String formatExpiry( @NonNull final String expiry )
    {
        checkNotNull( expiry );
        String formattedExpiry = "";
        try
        {
            final SimpleDateFormat expirySimpleDateFormat = new SimpleDateFormat( "yyyy-MM", Locale.getDefault() );
            final SimpleDateFormat formattedDateFormat = new SimpleDateFormat( "MM/yy", Locale.getDefault() );
            final Date expiryInDateFormat = expirySimpleDateFormat.parse( expiry );
            if( expiryInDateFormat != null )
            {
                formattedExpiry = formattedDateFormat.format( expiryInDateFormat );
            }
        }
        catch( final ParseException | IllegalArgumentException e )
        {
            LOG.error( "Expiry date '{}' could be parsed", expiry, e );
        }
        return formattedExpiry;
    }

    /**
     * Reads a day of month from the item's value and returns the next calendar date on that day,
     * counting today; an absent item or a non-numeric value gives an absent result.
     */
    public static Optional<Calendar> nextInvoiceDate( @NonNull final Optional<StringItem> additionalInfoItem )
    {
        if( additionalInfoItem.isPresent() )
        {
            int nextInvoiceDay;
            try
            {
                nextInvoiceDay = Integer.parseInt( additionalInfoItem.get().getValue() );
            }
            catch( NumberFormatException ignore )
            {
                LOG.debug( "Invalid value received for next invoice date {}.", additionalInfoItem.get().getValue() );

                return Optional.absent();
            }

            final Calendar nxtInvoiceDate = Calendar.getInstance();
            nxtInvoiceDate.setTime( new Date() );

            // Worked example: if today is the 20th, a value of 5 is already past, so the month is
            // advanced and the result is the 5th of next month; 20 or 25 stay in this month.
            // Calendar is lenient, so advancing December rolls into January of the next year.
            if ( nextInvoiceDay < nxtInvoiceDate.get( Calendar.DAY_OF_MONTH ) )
            {
                nxtInvoiceDate.set( MONTH, nxtInvoiceDate.get( MONTH ) + 1 );
            }

            // Lenient resolution also means a day beyond the month's length, such as 31 in a
            // 30-day month, spills into the following month; the time of day stays at the current
            // clock time.
            nxtInvoiceDate.set( DAY_OF_MONTH, nextInvoiceDay );

            return Optional.of( nxtInvoiceDate );
        }

        return Optional.absent();
    }

    /**
     * Formats the given milliseconds to the specified format
     * @param millis date in milliseconds since January 1, 1970, 00:00:00 GMT
     * @param format pattern for the SimpleDateFormat
     * @return formatted date in the given format
     */
    public static String formatMillis( long millis, @NonNull final String format )
    {
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is
        // mapped to a null return rather than propagated.
        try
        {
            Date dateObj = new Date( millis );
            SimpleDateFormat sdf = new SimpleDateFormat( format, Locale.getDefault() );
            return sdf.format( dateObj );
        }
        catch( IllegalArgumentException e )
        {
            LOG.error( "date '{}' could be parsed",  millis, e );
            return null;
        }

    }

    /**
     * Parses with commons-lang3 DateUtils and re-formats with DateFormatUtils in the default time
     * zone; any failure yields an empty string, so the result is never null.
     */
    @NonNull public static String convertDate( @NonNull final String date, @NonNull final String fromPattern, @NonNull final String toPattern )
    {
        String convertedDate = "";
        try
        {
            final Date dateObject = DateUtils.parseDate( date, fromPattern );
            convertedDate = DateFormatUtils.format( dateObject, toPattern );
        }
        catch( final ParseException | IllegalArgumentException e )
        {
            LOG.error( "Date '{}' could be parsed from '{}' to '{}'. ",  date, fromPattern, toPattern, e );
        }
        return convertedDate;
    }
}
