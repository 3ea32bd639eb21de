package com.albedor.scd.app.presentation.help;

import android.os.Parcelable;

/**
 * Represents a button to perform a custom action
 */
public abstract class ScdCustomerService$Button implements Parcelable {

	/**
	 * @return the action performed by the button
	 */
	public abstract HelpAction action();

	/**
	 * @return the title of the button
	 */
	public abstract int title();
}
