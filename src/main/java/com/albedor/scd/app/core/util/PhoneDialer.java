/*
 * Opens the system dialer prefilled with a phone number and, when no app on the device handles the
 * dial intent, logs the failure and shows a dismissible alert instead of crashing.
 */
package com.albedor.scd.app.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.swisscard.prod.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PhoneDialer
{
	private static final Logger logger = LoggerFactory.getLogger( PhoneDialer.class );

	private PhoneDialer()
	{}

	private static void showUnsupportedDialog( @NonNull final Context context )
	{
		new AlertDialog.Builder( context, R.style.Tpmw_AlertDialogTheme )
				.setTitle( R.string.scd_actionNotSupportedTitle_text )
				.setMessage( R.string.scd_actionNotSupported_message )
				.setNegativeButton( R.string.general_action_close, ( dialog, which ) -> dialog.dismiss() )
				.show();
	}

	public static void dial( @NonNull final Context context, @NonNull final String number )
	{
		Intent intent = new Intent( Intent.ACTION_DIAL );
		// ACTION_DIAL only fills in the number; the user still confirms the call, so no call
		// permission is needed.
		intent.setData( Uri.parse( "tel:" + number ) );
		try
		{
			context.startActivity( intent );
		}
		catch( ActivityNotFoundException e )
		{
			logger.error( "No Intent available to handle action", e );
			showUnsupportedDialog( context );
		}
	}
}
