package com.albedor.scd.app.presentation.help;

import android.os.Parcelable;

/**
 * Represents the configuration of the customer service screen
 */
public abstract class ScdCustomerService$Config implements Parcelable {

	/**
	 * @return the service icon
	 */
	public abstract int icon();

	/**
	 * @return the service title
	 */
	public abstract int title();

	/**
	 * @return the service amount
	 */
	public abstract int amount();

	/**
	 * @return the service description
	 */
	public abstract int description();

	/**
	 * @return the service hint
	 */
	public abstract int hint();

	/**
	 * @return the button associated with the service
	 */
	public abstract ScdCustomerService$Button button();
}
