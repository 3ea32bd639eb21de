/*
 * Immutable value for an offer's acceptance: an amount with currency, a timestamp and a points
 * figure, compared by value over all three. The nested factory converts the network response form
 * into it. AcceptedOffer's factory calls that factory for each accepted offer.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.Timestamp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class AcceptanceDetails {
	public static final Factory factory = new Factory(null);
	private final CurrencyAmount currencyAmount;
	private final Timestamp date;
	private final BigDecimal points;

	/**
	 * Each argument is null-checked, so a response missing any of the three fields fails here
	 * rather than later.
	 */
	public AcceptanceDetails(CurrencyAmount currencyAmount, Timestamp date, BigDecimal points) {
		Intrinsics.checkNotNullParameter(currencyAmount, "currencyAmount");
		Intrinsics.checkNotNullParameter(date, "date");
		Intrinsics.checkNotNullParameter(points, "points");
		this.currencyAmount = currencyAmount;
		this.date = date;
		this.points = points;
	}

	public final CurrencyAmount getCurrencyAmount() {
		return currencyAmount;
	}

	public final Timestamp getDate() {
		return date;
	}

	public final BigDecimal getPoints() {
		return points;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AcceptanceDetails))
			return false;
		AcceptanceDetails other = (AcceptanceDetails) o;
		if (!Intrinsics.areEqual(currencyAmount, other.currencyAmount))
			return false;
		if (!Intrinsics.areEqual(date, other.date))
			return false;
		if (!Intrinsics.areEqual(points, other.points))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the field hashes with a multiplier of 31, in the same order that equals compares
		// the fields.
		return (currencyAmount.hashCode() * 31 + date.hashCode()) * 31 + points.hashCode();
	}

	@Override
	public String toString() {
		return "ScdAcceptanceDetails(currencyAmount=" + currencyAmount + ", date=" + date + ", points=" + points + ")";
	}

	public static final class Factory {
		private Factory() {

		}

		/**
		 * Builds the amount from the response's amount and currency string, and converts the date
		 * through Timestamp.of. Points pass through unchanged, so a null points value is rejected
		 * by the constructor.
		 */
		public final AcceptanceDetails fromResponse(Response.IntAcceptanceDetails model) {
			Intrinsics.checkNotNullParameter(model, "model");
			CurrencyAmount amount = CurrencyAmount.builder().value(model.getCurrencyAmount().getAmount())
					.code(CurrencyCode.create(model.getCurrencyAmount().getCurrency())).build();
			Intrinsics.checkNotNullExpressionValue(amount, "builder()\n          .value(model.currencyAmount.amount)\n          .code(CurrencyCode.create(model.currencyAmount.currency))\n          .build()");
			Timestamp timestamp = Timestamp.of(model.getDate());
			Intrinsics.checkNotNullExpressionValue(timestamp, "create(model.date)");
			BigDecimal bigDecimal = model.getPoints();
			return new AcceptanceDetails(amount, timestamp, bigDecimal);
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
