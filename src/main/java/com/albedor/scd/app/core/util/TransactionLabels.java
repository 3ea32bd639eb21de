/*
 * Maps transaction types and statuses to localized display strings from the app's resources, using
 * the Context passed at construction; any value not handled explicitly falls back to the generic
 * unknown label.
 */
package com.albedor.scd.app.core.util;

import android.content.Context;

import com.albedor.tpmw.transaction.Transaction2.TransactionStatus;
import com.albedor.tpmw.transaction.Transaction2.TransactionType;

import com.swisscard.prod.R;

/**
 * Transaction labels from status and type
 */
public class TransactionLabels
{
	private final Context context;

	public TransactionLabels( final Context context )
	{
		this.context = context;
	}

	public static TransactionLabels create( final Context context )
	{
		return new TransactionLabels( context );
	}

	public String typeLabel( final TransactionType type )
	{
		// Switching on a null enum throws NullPointerException, so type must not be null; only
		// CREDIT and DEBIT get their own labels.
		switch( type )
		{
			case CREDIT:
				return context.getString( R.string.scd_transactionDetailsScreen_creditAccountingEntry_text );

			case DEBIT:
				return context.getString( R.string.scd_transactionDetailsScreen_debitAccountingEntry_text );

			default:
				return context.getString( R.string.general_unknown );
		}
	}

	public String stateLabel( final TransactionStatus state )
	{
		// State likewise must be non-null; POSTED, PENDING, CANCELED and FAILED each map to a
		// label, anything else to unknown.
		switch( state )
		{
			case POSTED:
				return context.getString( R.string.scd_transactionDetailsScreen_postedTransactionState_text );

			case PENDING:
				return context.getString( R.string.scd_transactionDetailsScreen_pendingTransactionState_text );

			case CANCELED:
				return context.getString( R.string.scd_transactionDetailsScreen_canceledTransactionState_text );

			case FAILED:
				return context.getString( R.string.scd_transactionDetailsScreen_failedTransactionState_text );

			default:
				return context.getString( R.string.general_unknown );
		}
	}
}
