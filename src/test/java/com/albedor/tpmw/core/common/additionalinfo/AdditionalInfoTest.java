/*
 * Checks AdditionalInfo, a map from keys to typed items, along three paths: lookups that filter by
 * item kind, rendering items as text through ToStringVisitor with a currency and a timestamp
 * formatter, and a round trip through AdditionalInfoConverter. Every test starts from the same
 * sample of five items of different kinds. Because the kinds are known under fixed keys, a typed
 * lookup can be shown to miss an item that a plain lookup still finds. The tests run under
 * Robolectric.
 */
package com.albedor.tpmw.core.common.additionalinfo;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.currency.DefaultCurrencyFormatter;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Typed items: looked up by kind, shown as text, and stored and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdditionalInfoTest {

    private static AdditionalInfo sample() {
        // A LinkedHashMap keeps the items in insertion order; the keys are the ones the tests
        // below look up.
        Map<String, Item> items = new LinkedHashMap<>();
        items.put("integratorIssuingAccountId", StringItem.of("4711"));
        items.put("limit", CurrencyAmountItem.of(CurrencyAmount.builder()
            .setAmount(new BigDecimal("5000.00")).setCurrencyCode(CurrencyCode.of("CHF")).build()));
        items.put("cards", NumberItem.of(3));
        items.put("since", TimestampItem.of(Timestamp.of(0)));
        // The object item holds its content as JSON text in a string.
        items.put("address", ObjectItem.of("{\"city\":\"Bern\"}"));
        return AdditionalInfo.of(items);
    }

    @Test
    public void stringLookupsSeeOnlyTextItems() {
        AdditionalInfo info = sample();
        assertEquals("4711", info.getStringItem("integratorIssuingAccountId").get().getValue());
        // "cards" holds a NumberItem, so the string lookup comes back empty while the untyped
        // getItem on the next line still finds it.
        assertFalse(info.getStringItem("cards").isPresent());
        assertTrue(info.getItem("cards").isPresent());
        // A key that was never put yields an empty result rather than an exception.
        assertFalse(info.find("missing").isPresent());
        assertTrue(AdditionalInfo.empty().isEmpty());
    }

    @Test
    public void itemsShowAsTextThroughTheFormatters() {
        // The locale supplier is fixed to Locale.US, so the grouping and symbol placement in the
        // expected strings do not depend on the machine's locale.
        ToStringVisitor visitor = new ToStringVisitor(new DefaultCurrencyFormatter(() -> Locale.US, false),
            SimpleTimestampFormatter.create("yyyy"));
        Map<String, Item> items = sample().getItems();
        // Some locale data puts a no-break space between the code and the number; removing it lets
        // the check hold either way.
        assertEquals("CHF5,000.00", visitor.toString(items.get("limit")).replace("\u00a0", ""));
        assertEquals("3", visitor.toString(items.get("cards")));
        assertEquals("4711", visitor.toString(items.get("integratorIssuingAccountId")));
        // The year in which instant 0 falls can depend on the time zone, so only the four-digit
        // length of the "yyyy" output is checked.
        assertEquals(4, visitor.toString(items.get("since")).length());
    }

    @Test
    public void theStoredFormReadsBackEqual() {
        AdditionalInfoConverter converter = new AdditionalInfoConverter();
        AdditionalInfo info = sample();
        // Persisting and then mapping back must give an object equal to the original, with all
        // five items.
        assertEquals(info, converter.convertToMapped(AdditionalInfo.class, converter.convertToPersisted(info)));
        // A null stored value maps to the empty info, not to null.
        assertEquals(AdditionalInfo.empty(), converter.convertToMapped(AdditionalInfo.class, null));
    }
}
