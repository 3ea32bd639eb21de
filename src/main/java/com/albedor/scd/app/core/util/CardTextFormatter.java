package com.albedor.scd.app.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.transaction.Merchant;

import java.util.Objects;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Utility class to format texts related to a card.
 */
public final class CardTextFormatter
{
	/**
	 * Gets a formatted PAN string.
	 *
	 * @param pan PAN (or cc number) to mask.
	 * @return Masked PAN.
	 */
	public static String maskPan( @NonNull final String pan )
	{
		// The value is not shortened here; the mask is only prepended, so "1234" becomes "****
		// 1234".
		checkNotNull( pan );
		String maskedCard = "";
		final String maskToken = "**** ";
		maskedCard += maskToken;
		maskedCard += pan;
		return maskedCard;
	}

	/**
	 * Gets a formatted string containing the merchant name, city and
	 * country.
	 *
	 * @param merchant Merchant to format.
	 * @return Merchant text including name, city and country.
	 */
	public static String merchantLabel( @NonNull final Merchant merchant )
	{
		// Format is "name, city, code - country". Parts that are absent or empty are left out
		// along with their separator.
		Objects.requireNonNull( merchant, "Merchant is null." );
		String merchantLabel = merchant.name();

		if( merchant.city().isPresent() && !merchant.city().get().isEmpty() )
		{
			merchantLabel += ", ";
			merchantLabel += merchant.city().get();
		}

		if( merchant.countryCode().isPresent() && !merchant.countryCode().get().getValue().isEmpty() )
		{
			merchantLabel += ", ";
			merchantLabel += formatMerchantCategory( merchant.countryCode().get().getValue() );
		}
		return merchantLabel;
	}


	/**
	 * Gets a formatted card string containing the pan and the cardholder.
	 *
	 * @param cardNumber Card PAN.
	 * @param cardholder Card Cardholder.
	 * @return Return the formatted string.
	 */
	public static String maskedCardLabel( @Nullable final String cardNumber, @Nullable final String cardholder )
	{
		// Throws only when both values are null. With only a cardholder the label starts with " /
		// ".
		if( cardNumber == null )
		{
			Objects.requireNonNull( cardholder, "Pan and cardholder are null." );
		}
		String cardLabel = "";
		if( cardNumber != null )
		{
			cardLabel += maskPan( cardNumber );
		}
		if( cardholder != null )
		{
			cardLabel += " / ";
			cardLabel += cardholder;
		}
		return cardLabel;
	}

	/**
	 * Formats a country code followed by its country name, if one is known.
	 *
	 * @param mcc the country code
	 *
	 * @return the country code, with the country name appended if found.
	 */
	private static String formatMerchantCategory( final String mcc )
	{
		// Callers must pass a non-empty code; merchantLabel checks this before calling.
		checkNotNull( mcc );
		checkArgument( !mcc.isEmpty() );

		StringBuilder result = new StringBuilder();
		result.append( mcc );

		String countryName = LocaleNames.getInstance().getCountryName( mcc );

		// Without a known country name, only the code is returned.
		if( countryName != null )
		{
			result.append( " - " ).append( countryName );
		}

		return result.toString();
	}
}
