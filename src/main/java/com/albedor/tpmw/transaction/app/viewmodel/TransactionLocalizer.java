/*
 * Turns a transaction's entry side, status and category into display text from the app's string
 * resources, using the Context given at construction. Each lookup is a switch whose default
 * returns an unknown string, so values without their own case still get text rather than an error.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import android.content.Context;

import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.Transaction2;

public class TransactionLocalizer {

    private final Context context;

    public TransactionLocalizer(Context context) {
        this.context = context;
    }

    /**
     * Only DEBIT and CREDIT have their own text. As in the other two methods, a null argument
     * throws NullPointerException from the switch.
     */
    public String getAccountingEntryLocalization(Transaction2.TransactionType accountingEntry) {
        switch (accountingEntry) {
            case DEBIT:
                return context.getString(R.string.transaction_accountingEntry_debit);
            case CREDIT:
                return context.getString(R.string.transaction_accountingEntry_credit);
            default:
                return context.getString(R.string.transaction_accountingEntry_unknown);
        }
    }

    /**
     * POSTED, PENDING, CANCELED and FAILED each have a string, and anything else shows the unknown
     * state.
     */
    public String getStateLocalization(Transaction2.TransactionStatus state) {
        switch (state) {
            case POSTED:
                return context.getString(R.string.transaction_state_posted);
            case PENDING:
                return context.getString(R.string.transaction_state_pending);
            case CANCELED:
                return context.getString(R.string.transaction_state_canceled);
            case FAILED:
                return context.getString(R.string.transaction_state_failed);
            default:
                return context.getString(R.string.transaction_state_unknown);
        }
    }

    /**
     * Five categories have a string, and any other category shows the unknown type.
     */
    public String getTypeLocalization(Transaction2.TransactionCategory type) {
        switch (type) {
            case ATM:
                return context.getString(R.string.transaction_type_atm);
            case PAYMENT:
                return context.getString(R.string.transaction_type_payment);
            case P2P:
                return context.getString(R.string.transaction_type_p2p);
            case FEE:
                return context.getString(R.string.transaction_type_fee);
            case TRANSFER:
                return context.getString(R.string.transaction_type_transfer);
            default:
                return context.getString(R.string.transaction_type_unknown);
        }
    }

}
