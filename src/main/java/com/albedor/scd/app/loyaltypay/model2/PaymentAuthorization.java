/*
 * Immutable value for the payment authorization attached to an offer: an amount with currency, a
 * display name and an id. Its factory converts the response form and is called by both the
 * available-offer and accepted-offer factories, so any change to the mapping affects both kinds of
 * offer. Equality and hash cover all three fields.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentAuthorization {
	public static final Factory factory = new Factory(null);
	private final CurrencyAmount currencyAmount;
	private final String displayName;
	private final TextValue id;

	/**
	 * All three arguments are null-checked, so a response without a display name fails here.
	 */
	public PaymentAuthorization(CurrencyAmount currencyAmount, String displayName, TextValue id) {
		Intrinsics.checkNotNullParameter(currencyAmount, "currencyAmount");
		Intrinsics.checkNotNullParameter(displayName, "displayName");
		Intrinsics.checkNotNullParameter(id, "id");
		this.currencyAmount = currencyAmount;
		this.displayName = displayName;
		this.id = id;
	}

	public final CurrencyAmount getCurrencyAmount() {
		return currencyAmount;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final TextValue getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof PaymentAuthorization))
			return false;
		PaymentAuthorization other = (PaymentAuthorization) o;
		if (!Intrinsics.areEqual(currencyAmount, other.currencyAmount))
			return false;
		if (!Intrinsics.areEqual(displayName, other.displayName))
			return false;
		if (!Intrinsics.areEqual(id, other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the field hashes with a multiplier of 31, in the order equals compares the fields.
		return (currencyAmount.hashCode() * 31 + displayName.hashCode()) * 31 + id.hashCode();
	}

	@Override
	public String toString() {
		return "ScdPaymentAuthorization(currencyAmount=" + currencyAmount + ", displayName=" + displayName + ", id=" + id + ")";
	}

	public static final class Factory {
		private Factory() {

		}

		public final PaymentAuthorization fromResponse(Response.IntPaymentAuthorization model) {
			Intrinsics.checkNotNullParameter(model, "model");
			// The currency string is converted through CurrencyCode.create and paired with the
			// amount. If the response has no currency amount object, this line throws before any
			// check runs.
			CurrencyAmount amount = CurrencyAmount.builder().value(model.getCurrencyAmount().getAmount())
					.code(CurrencyCode.create(model.getCurrencyAmount().getCurrency())).build();
			Intrinsics.checkNotNullExpressionValue(amount, "builder()\n          .value(model.currencyAmount.amount)\n          .code(CurrencyCode.create(model.currencyAmount.currency))\n          .build()");
			String displayName = model.getDisplayName();
			// Only the id is wrapped; the display name is passed through as the raw string.
			TextValue id = TextValue.of(model.getId());
			Intrinsics.checkNotNullExpressionValue(id, "create(model.id)");
			return new PaymentAuthorization(amount, displayName, id);
		}

		/**
		 * Delegates to the private constructor so the single static factory instance can be
		 * created.
		 */
		public Factory(DefaultConstructorMarker marker) {
			this();
		}
	}
}
