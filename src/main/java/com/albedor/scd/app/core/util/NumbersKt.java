/*
 * Scales a number by 1000 into milliseconds, dropping any fraction first.
 */
package com.albedor.scd.app.core.util;

import androidx.annotation.NonNull;

public final class NumbersKt
{
	public static final long toMillis( @NonNull final Number number )
    {
        return number.longValue() * 1000L;
	}
}
