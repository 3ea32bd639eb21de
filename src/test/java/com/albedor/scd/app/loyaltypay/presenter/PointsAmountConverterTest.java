package com.albedor.scd.app.loyaltypay.presenter;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** Points become money at the offer's rate, rounded half up to the nearest 0.05 of the currency. */
public class PointsAmountConverterTest {

    @Test
    public void pointsAreConvertedToTheNearestFiveHundredths() {
        PointsAmountConverter converter = new PointsAmountConverter(new BigDecimal("0.01"), "CHF", null);
        assertEquals(new BigDecimal("1.25"), converter.toAmount(123));
        assertEquals(new BigDecimal("1.20"), converter.toAmount(122));
        // 1.225 lies halfway between 1.20 and 1.25.
        assertEquals(new BigDecimal("1.25"), new PointsAmountConverter(new BigDecimal("0.005"), "CHF", null).toAmount(245));
        assertEquals(new BigDecimal("0.00"), converter.toAmount(2));
        assertEquals(new BigDecimal("32.90"), converter.toAmount(3290));
    }
}
