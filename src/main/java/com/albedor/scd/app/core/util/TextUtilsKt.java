package com.albedor.scd.app.core.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public final class TextUtilsKt
{
	/**
	 * Get the Country Name with a Country Code
	 *
	 * @param countryCode the country code
	 *
	 * @return the country name or an empty string if no country name could be found
	 */
	public static final String countryName( @NonNull String countryCode )
	{
		String cName = LocaleNames.getInstance().getCountryName( countryCode );
		// Null lookups are turned into an empty string so callers never get null.
		return cName == null ? "" : cName;
	}

	/**
	 * Joins the elements with the separator, leaving out null elements if skipNulls is set.
	 */
	public static final String joinNonNull( Object[] elements, String separator, boolean skipNulls )
	{
		Collection kept = new ArrayList();
		for( Object element : elements )
		{
			// Nulls are dropped only when skipNulls is true. Otherwise they stay in the joined
			// output.
			if( !( element == null && skipNulls ) )
			{
				kept.add( element );
			}
		}
		return kotlin.collections.CollectionsKt.joinToString( kept, separator, "", "", -1, "...", null );
	}

	// Defaults: a space as separator and skipping nulls
	public static String joinNonNull$default( Object[] elements, String separator, boolean skipNulls, int mask, Object marker )
	{
		if( ( mask & 2 ) != 0 )
		{
			separator = " ";
		}
		if( ( mask & 4 ) != 0 )
		{
			skipNulls = true;
		}
		return joinNonNull( elements, separator, skipNulls );
	}
}
