/*
 * Robolectric tests of TextValue, Timestamp with its formatter, CurrencyAmount, and the converters
 * that write amounts and string lists to stored forms and read them back.
 */
package com.albedor.tpmw.core.common;

import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules of the shared values: equality, ordering, text forms and their stored forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValueTypesTest {

    @Test
    public void textValuesAreKeysByTheirText() {
        Map<TextValue, String> byId = new HashMap<>();
        byId.put(TextValue.of("card-1"), "first");
        // of and create give equal values with the same hash, so a key made by create finds the
        // entry put with of.
        assertEquals("first", byId.get(TextValue.create("card-1")));
        assertEquals("card-1", TextValue.of("card-1").toString());
        assertTrue(TextValue.of("a").compareTo(TextValue.of("b")) < 0);
        try {
            TextValue.of(null);
            fail("null text accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void timestampsOrderAndFormatByTheirInstant() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current seconds and milliseconds, so the instant is exactly
        // 23:59:00.000 in the default time zone.
        calendar.clear();
        calendar.set(2024, Calendar.FEBRUARY, 29, 23, 59);
        Timestamp leapDay = Timestamp.of(calendar.getTimeInMillis());
        // One minute past 23:59 crosses midnight, so the leap day and the first of the next month
        // format to different days.
        Timestamp nextDay = Timestamp.of(calendar.getTimeInMillis() + 60_000);

        assertEquals("29.02.2024", SimpleTimestampFormatter.createDefault().format(leapDay));
        assertEquals("01.03.2024", SimpleTimestampFormatter.createDefault().format(nextDay));
        assertTrue(leapDay.compareTo(nextDay) < 0 && nextDay.compareTo(leapDay) > 0);
        // Equality goes by the milliseconds, so rebuilding a timestamp from them with create gives
        // an equal value.
        assertEquals(leapDay, Timestamp.create(leapDay.getMilliseconds()));
    }

    @Test
    public void amountsCompareByValueAndCurrency() {
        CurrencyAmount oneEuro = CurrencyAmount.builder().setAmount(new BigDecimal("1.0")).setCurrencyCode(CurrencyCode.of("EUR")).build();
        // Builds the same amount through the builder's other setter names and CurrencyCode.create.
        CurrencyAmount sameEuro = CurrencyAmount.builder().value(new BigDecimal("1.00")).code(CurrencyCode.create("EUR")).build();
        CurrencyAmount oneFranc = CurrencyAmount.builder().setAmount(new BigDecimal("1.0")).setCurrencyCode(CurrencyCode.of("CHF")).build();

        // BigDecimal.equals treats 1.0 and 1.00 as different because their scales differ, so these
        // amounts must compare by numeric value.
        assertEquals(oneEuro, sameEuro);
        // Equal amounts need equal hashes, so the scale must not affect the hash either.
        assertEquals(oneEuro.hashCode(), sameEuro.hashCode());
        assertNotEquals(oneEuro, oneFranc);
        try {
            CurrencyAmount.builder().setAmount(BigDecimal.ONE).build();
            fail("amount without currency built");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void storedFormsReadBackUnchanged() {
        CurrencyAmountConverter amounts = new CurrencyAmountConverter();
        CurrencyAmount amount = CurrencyAmount.builder().setAmount(new BigDecimal("12.50")).setCurrencyCode(CurrencyCode.of("EUR")).build();
        CurrencyAmount read = amounts.convertToMapped(CurrencyAmount.class, amounts.convertToPersisted(amount));
        // The scale survives the round trip: 12.50 is read back as "12.50", not "12.5".
        assertEquals("12.50", read.getAmount().toPlainString());
        assertEquals(amount, read);

        StringLists.ListConverter lists = new StringLists.ListConverter();
        // Order and the duplicate "b" survive the round trip, and convertToMapped is given null as
        // the type here.
        assertEquals(java.util.Arrays.asList("b", "a", "b"), lists.convertToMapped(null, lists.convertToPersisted(java.util.Arrays.asList("b", "a", "b"))));
        // An empty list reads back as an empty list, not null.
        assertEquals(Collections.emptyList(), lists.convertToMapped(null, lists.convertToPersisted(Collections.<String>emptyList())));
    }
}
