/*
 * Checks DefaultCurrencyFormatter under Locale.US. The symbol comes from each amount's own code,
 * and CurrencyStyle.NO leaves it out. Decimals.NO rounds to whole units, half up, and SignMode
 * forces or drops the minus sign. Codes that are not ISO 4217 currencies, such as PTS, still
 * format, with the code itself as the symbol.
 */
package com.albedor.tpmw.core.currency;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.currency.CurrencyFormatter.CurrencyStyle;
import com.albedor.tpmw.core.currency.CurrencyFormatter.Decimals;
import com.albedor.tpmw.core.currency.CurrencyFormatter.SignMode;

import java.math.BigDecimal;
import java.util.Locale;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Amounts are formatted in the locale with their currency, rounded and signed as asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultCurrencyFormatterTest {

    private static CurrencyAmount amount(String value, String code) {
        // Building from a decimal string keeps the value exact; "1234.5" still prints with two
        // decimals as "1,234.50".
        return CurrencyAmount.builder().setAmount(new BigDecimal(value)).setCurrencyCode(CurrencyCode.of(code)).build();
    }

    @Test
    public void formatsWithTheCurrencyOfTheAmount() {
        CurrencyFormatter formatter = new DefaultCurrencyFormatter(() -> Locale.US, false);
        assertEquals("€1,234.50", formatter.format(amount("1234.5", "EUR")));
        // The no-break space that some locale data puts after "CHF" is removed before comparing.
        assertEquals("CHF1,234.50", formatter.format(amount("1234.5", "CHF")).replace("\u00a0", ""));
        assertEquals("1,234.50", formatter.formatWithStyle(amount("1234.5", "EUR"), CurrencyStyle.NO));
    }

    @Test
    public void roundsHalfUpAndAppliesTheSignMode() {
        CurrencyFormatter formatter = new DefaultCurrencyFormatter(() -> Locale.US, false);
        // Half up rounds away from zero at the half: 12.5 gives 13, and -12.5 on the next line
        // gives -13, not -12.
        assertEquals("13", formatter.formatWithDecimals(amount("12.5", "USD"), CurrencyStyle.NO, Decimals.NO));
        assertEquals("-13", formatter.formatWithDecimals(amount("-12.5", "USD"), CurrencyStyle.NO, Decimals.NO));
        // MINUS puts a minus sign on the positive 5, while NON on the next line drops the sign of
        // -5.
        assertEquals("-5.00", formatter.formatWithSignMode(amount("5", "USD"), CurrencyStyle.NO, Decimals.YES, SignMode.MINUS));
        assertEquals("5.00", formatter.formatWithSignMode(amount("-5", "USD"), CurrencyStyle.NO, Decimals.YES, SignMode.NON));
    }

    @Test
    public void codesThatAreNoIsoCurrencyStandAsTheirSymbol() {
        // PTS formats the same with the constructor flag true as with false, as the third
        // assertion shows.
        assertEquals("PTS10.00", new DefaultCurrencyFormatter(() -> Locale.US, true).format(amount("10", "PTS")));
        assertEquals("PTS", new DefaultCurrencyFormatter(() -> Locale.US, false).getSymbol(CurrencyCode.of("PTS")));
        assertEquals("PTS10.00", new DefaultCurrencyFormatter(() -> Locale.US, false).format(amount("10", "PTS")));
    }
}
