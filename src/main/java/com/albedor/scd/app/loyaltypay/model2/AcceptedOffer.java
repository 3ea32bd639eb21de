/*
 * Immutable model of an offer that has already been accepted. It holds the offer terms (exchange
 * rate, id, payment authorization, validity window, points balance at creation) plus the
 * acceptance details. The nested factory reads the terms from the response entry's offer part and
 * hands the authorization and acceptance parts to their own factories. Equality, hash and text
 * form cover all seven fields, so two instances built from identical responses compare equal.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class AcceptedOffer extends LoyaltyOffer {
	public static final Factory factory = new Factory(null);
	private final BigDecimal exchangeRate;
	private final TextValue id;
	private final PaymentAuthorization paymentAuthorization;
	private final Timestamp validFrom;
	private final Timestamp validTo;
	private final BigDecimal pointsBalanceAtCreation;
	private final AcceptanceDetails acceptanceDetails;

	/**
	 * Every argument is null-checked in declaration order, so construction fails at the first null
	 * one.
	 */
	public AcceptedOffer(BigDecimal exchangeRate, TextValue id, PaymentAuthorization paymentAuthorization, Timestamp validFrom, Timestamp validTo, BigDecimal pointsBalanceAtCreation, AcceptanceDetails acceptanceDetails) {
		super();
		Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(paymentAuthorization, "paymentAuthorization");
		Intrinsics.checkNotNullParameter(validFrom, "validFrom");
		Intrinsics.checkNotNullParameter(validTo, "validTo");
		Intrinsics.checkNotNullParameter(pointsBalanceAtCreation, "pointsBalanceAtCreation");
		Intrinsics.checkNotNullParameter(acceptanceDetails, "acceptanceDetails");
		this.exchangeRate = exchangeRate;
		this.id = id;
		this.paymentAuthorization = paymentAuthorization;
		this.validFrom = validFrom;
		this.validTo = validTo;
		this.pointsBalanceAtCreation = pointsBalanceAtCreation;
		this.acceptanceDetails = acceptanceDetails;
	}

	public final AcceptanceDetails getAcceptanceDetails() {
		return acceptanceDetails;
	}

	public BigDecimal getExchangeRate2() {
		return exchangeRate;
	}

	public TextValue getId2() {
		return id;
	}

	public PaymentAuthorization getPaymentAuthorization2() {
		return paymentAuthorization;
	}

	public BigDecimal getPointsBalanceAtCreation() {
		return pointsBalanceAtCreation;
	}

	public Timestamp getValidFrom2() {
		return validFrom;
	}

	public Timestamp getValidTo2() {
		return validTo;
	}

	/**
	 * Compares the six offer terms through the getters and the acceptance details directly; all of
	 * them must match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AcceptedOffer))
			return false;
		AcceptedOffer other = (AcceptedOffer) o;
		if (!Intrinsics.areEqual(getExchangeRate2(), other.getExchangeRate2()))
			return false;
		if (!Intrinsics.areEqual(getId2(), other.getId2()))
			return false;
		if (!Intrinsics.areEqual(getPaymentAuthorization2(), other.getPaymentAuthorization2()))
			return false;
		if (!Intrinsics.areEqual(getValidFrom2(), other.getValidFrom2()))
			return false;
		if (!Intrinsics.areEqual(getValidTo2(), other.getValidTo2()))
			return false;
		if (!Intrinsics.areEqual(getPointsBalanceAtCreation(), other.getPointsBalanceAtCreation()))
			return false;
		if (!Intrinsics.areEqual(acceptanceDetails, other.acceptanceDetails))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds each field's hash with a multiplier of 31, in the order equals compares them. For
		// example, with hashes a and b for the first two fields, the running value is a*31+b
		// before the third field is added.
		return ((((((getExchangeRate2().hashCode() * 31 + getId2().hashCode()) * 31 + getPaymentAuthorization2().hashCode()) * 31 + getValidFrom2().hashCode()) * 31 + getValidTo2().hashCode()) * 31 + getPointsBalanceAtCreation().hashCode()) * 31 + acceptanceDetails.hashCode());
	}

	@Override
	public String toString() {
		return "ScdLoyaltyAcceptedOffer(exchangeRate=" + getExchangeRate2() + ", id=" + getId2() + ", paymentAuthorization=" + getPaymentAuthorization2() + ", validFrom=" + getValidFrom2() + ", validTo=" + getValidTo2() + ", pointsBalanceAtCreation=" + getPointsBalanceAtCreation() + ", acceptanceDetails=" + acceptanceDetails + ")";
	}

	public static final class Factory {
		private Factory() {

		}

		/**
		 * Reads every offer term from model.getOffer(). The id is wrapped with TextValue.of and
		 * both validity bounds with Timestamp.of, while exchange rate and points balance pass
		 * through unchanged.
		 */
		public final AcceptedOffer fromResponse(Response.IntLoyaltyAcceptedOffer model) {
			Intrinsics.checkNotNullParameter(model, "model");
			BigDecimal exchangeRate = model.getOffer().getExchangeRate();
			TextValue id = TextValue.of(model.getOffer().getId());
			Intrinsics.checkNotNullExpressionValue(id, "create(model.offer.id)");
			// A failure inside the nested factory, such as a null currency amount in the response,
			// propagates out of this method.
			PaymentAuthorization paymentAuthorization = PaymentAuthorization.factory.fromResponse(model.getOffer().getPaymentAuthorization());
			Timestamp validFrom = Timestamp.of(model.getOffer().getValidFrom());
			Intrinsics.checkNotNullExpressionValue(validFrom, "create(model.offer.validFrom)");
			Timestamp validTo = Timestamp.of(model.getOffer().getValidTo());
			Intrinsics.checkNotNullExpressionValue(validTo, "create(model.offer.validTo)");
			BigDecimal pointBalanceAtCreation = model.getOffer().getPointBalanceAtCreation();
			// Acceptance details come from the entry's own acceptance part, not from its offer
			// part.
			AcceptanceDetails acceptanceDetails = AcceptanceDetails.factory.fromResponse(model.getAcceptanceDetails());
			return new AcceptedOffer(exchangeRate, id, paymentAuthorization, validFrom, validTo, pointBalanceAtCreation, acceptanceDetails);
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
