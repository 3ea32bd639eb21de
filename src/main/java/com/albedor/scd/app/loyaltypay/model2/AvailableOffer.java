/*
 * Immutable model of an offer the user can still take up. It has the same terms as an accepted
 * offer, but pairs them with redemption parameters instead of acceptance details. Its factory maps
 * a response entry field by field, building the payment authorization and the redemption
 * parameters through their own factories. The factory also decides expiry by comparing the end of
 * validity with the device's current time. Equality, hash and text form cover all seven fields.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class AvailableOffer extends LoyaltyOffer {
	public static final Factory factory = new Factory(null);
	private final BigDecimal exchangeRate;
	private final TextValue id;
	private final PaymentAuthorization paymentAuthorization;
	private final Timestamp validFrom;
	private final Timestamp validTo;
	private final BigDecimal pointsBalanceAtCreation;
	private final RedemptionParameters redemptionDetails;

	/**
	 * Each argument is null-checked before any field is set, so a partly filled response cannot
	 * produce an instance.
	 */
	public AvailableOffer(BigDecimal exchangeRate, TextValue id, PaymentAuthorization paymentAuthorization, Timestamp validFrom, Timestamp validTo, BigDecimal pointsBalanceAtCreation, RedemptionParameters redemptionDetails) {
		super();
		Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(paymentAuthorization, "paymentAuthorization");
		Intrinsics.checkNotNullParameter(validFrom, "validFrom");
		Intrinsics.checkNotNullParameter(validTo, "validTo");
		Intrinsics.checkNotNullParameter(pointsBalanceAtCreation, "pointsBalanceAtCreation");
		Intrinsics.checkNotNullParameter(redemptionDetails, "redemptionDetails");
		this.exchangeRate = exchangeRate;
		this.id = id;
		this.paymentAuthorization = paymentAuthorization;
		this.validFrom = validFrom;
		this.validTo = validTo;
		this.pointsBalanceAtCreation = pointsBalanceAtCreation;
		this.redemptionDetails = redemptionDetails;
	}

	public BigDecimal getExchangeRate3() {
		return exchangeRate;
	}

	public TextValue getId3() {
		return id;
	}

	public PaymentAuthorization getPaymentAuthorization3() {
		return paymentAuthorization;
	}

	public BigDecimal getPointsBalanceAtCreation() {
		return pointsBalanceAtCreation;
	}

	public final RedemptionParameters getRedemptionDetails() {
		return redemptionDetails;
	}

	public Timestamp getValidFrom3() {
		return validFrom;
	}

	public Timestamp getValidTo3() {
		return validTo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AvailableOffer))
			return false;
		AvailableOffer other = (AvailableOffer) o;
		if (!Intrinsics.areEqual(getExchangeRate3(), other.getExchangeRate3()))
			return false;
		if (!Intrinsics.areEqual(getId3(), other.getId3()))
			return false;
		if (!Intrinsics.areEqual(getPaymentAuthorization3(), other.getPaymentAuthorization3()))
			return false;
		if (!Intrinsics.areEqual(getValidFrom3(), other.getValidFrom3()))
			return false;
		if (!Intrinsics.areEqual(getValidTo3(), other.getValidTo3()))
			return false;
		if (!Intrinsics.areEqual(getPointsBalanceAtCreation(), other.getPointsBalanceAtCreation()))
			return false;
		// Redemption parameters take part in equality, so two offers with the same terms but
		// different redemption parameters are distinct.
		if (!Intrinsics.areEqual(redemptionDetails, other.redemptionDetails))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the hashes with a multiplier of 31 over the same seven fields, in the same order
		// that equals compares them.
		return ((((((getExchangeRate3().hashCode() * 31 + getId3().hashCode()) * 31 + getPaymentAuthorization3().hashCode()) * 31 + getValidFrom3().hashCode()) * 31 + getValidTo3().hashCode()) * 31 + getPointsBalanceAtCreation().hashCode()) * 31 + redemptionDetails.hashCode());
	}

	@Override
	public String toString() {
		return "ScdLoyaltyAvailableOffer(exchangeRate=" + getExchangeRate3() + ", id=" + getId3() + ", paymentAuthorization=" + getPaymentAuthorization3() + ", validFrom=" + getValidFrom3() + ", validTo=" + getValidTo3() + ", pointsBalanceAtCreation=" + getPointsBalanceAtCreation() + ", redemptionDetails=" + redemptionDetails + ")";
	}

	public static final class Factory {
		private Factory() {

		}

		/**
		 * Mirrors the accepted-offer mapping for the shared terms. The id and validity bounds are
		 * wrapped, while exchange rate and points balance pass through and are rejected by the
		 * constructor if null.
		 */
		public final AvailableOffer fromResponse(Response.IntLoyaltyAvailableOffer model) {
			Intrinsics.checkNotNullParameter(model, "model");
			BigDecimal exchangeRate = model.getOffer().getExchangeRate();
			TextValue id = TextValue.of(model.getOffer().getId());
			Intrinsics.checkNotNullExpressionValue(id, "create(model.offer.id)");
			PaymentAuthorization paymentAuthorization = PaymentAuthorization.factory.fromResponse(model.getOffer().getPaymentAuthorization());
			Timestamp validFrom = Timestamp.of(model.getOffer().getValidFrom());
			Intrinsics.checkNotNullExpressionValue(validFrom, "create(model.offer.validFrom)");
			Timestamp validTo = Timestamp.of(model.getOffer().getValidTo());
			Intrinsics.checkNotNullExpressionValue(validTo, "create(model.offer.validTo)");
			BigDecimal pointBalanceAtCreation = model.getOffer().getPointBalanceAtCreation();
			// Redemption parameters come from the entry's own redemption part, not from its offer
			// part.
			RedemptionParameters redemptionParameters = RedemptionParameters.factory.create(model.getRedemptionParameters());
			return new AvailableOffer(exchangeRate, id, paymentAuthorization, validFrom, validTo, pointBalanceAtCreation, redemptionParameters);
		}

		/**
		 * An offer counts as expired when its end of validity is strictly before the current time
		 * in milliseconds. With validTo at 1000 ms, a clock at 1001 gives true, while a clock at
		 * 1000 gives false, so an offer ending exactly now is still valid.
		 */
		public final boolean isExpired(AvailableOffer offer) {
			Intrinsics.checkNotNullParameter(offer, "offer");
			long validToMillis = offer.getValidTo3().getMilliseconds();
			// Reads the system clock directly, so the result can change between calls and follows
			// the device's time setting.
			long now = System.currentTimeMillis();
			return validToMillis < now;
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
