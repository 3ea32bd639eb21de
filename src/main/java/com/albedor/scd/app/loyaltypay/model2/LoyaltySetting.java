/*
 * Immutable per-account setting made of an account id, a loyalty program and three flags. The
 * factory maps an event-center response into it and treats absent settings info as all flags off.
 * copy and copyWithDefaults build modified instances instead of changing this one. Equality and
 * hash use all five fields.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.eventcenter.network2.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Setting of LoyaltyPay.
 */

public final class LoyaltySetting {
	public static final Factory factory = new Factory(null);
	private final String accountId;
	private final LoyaltyProgram loyaltyProgram;
	private final boolean isNew;
	private final boolean offerCreationEnabled;
	private final boolean offerNotificationEnabled;

	public LoyaltySetting(String accountId, LoyaltyProgram loyaltyProgram, boolean isNew, boolean offerCreationEnabled, boolean offerNotificationEnabled) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
		this.accountId = accountId;
		this.loyaltyProgram = loyaltyProgram;
		this.isNew = isNew;
		this.offerCreationEnabled = offerCreationEnabled;
		this.offerNotificationEnabled = offerNotificationEnabled;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final LoyaltyProgram getLoyaltyProgram() {
		return loyaltyProgram;
	}

	public final boolean isOfferCreationEnabled() {
		return offerCreationEnabled;
	}

	public final boolean isOfferNotificationEnabled() {
		return offerNotificationEnabled;
	}

	/**
	 * Each set bit in mask keeps the existing field from setting and ignores the matching
	 * argument; a clear bit takes the argument. The bits are 1 accountId, 2 program, 4 isNew, 8
	 * creation and 16 notification. So mask 9 keeps accountId and offerCreationEnabled and takes
	 * the other three from the arguments. The last parameter is never read.
	 */
	public static LoyaltySetting copyWithDefaults(LoyaltySetting setting, String accountId, LoyaltyProgram loyaltyProgram, boolean isNew,
												  boolean offerCreationEnabled, boolean offerNotificationEnabled, int mask, Object unused) {
		return setting.copy((mask & 1) != 0 ? setting.accountId : accountId,
				(mask & 2) != 0 ? setting.loyaltyProgram : loyaltyProgram,
				(mask & 4) != 0 ? setting.isNew : isNew,
				(mask & 8) != 0 ? setting.offerCreationEnabled : offerCreationEnabled,
				(mask & 16) != 0 ? setting.offerNotificationEnabled : offerNotificationEnabled);
	}

	public final LoyaltySetting copy(String accountId, LoyaltyProgram loyaltyProgram, boolean isNew, boolean offerCreationEnabled, boolean offerNotificationEnabled) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
		// Returns a new instance, so the original is never changed.
		return new LoyaltySetting(accountId, loyaltyProgram, isNew, offerCreationEnabled, offerNotificationEnabled);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof LoyaltySetting))
			return false;
		LoyaltySetting other = (LoyaltySetting) o;
		if (!Intrinsics.areEqual(this.accountId, other.accountId))
			return false;
		// The program is compared by identity, which is enough because each enum constant has a
		// single instance.
		if (this.loyaltyProgram != other.loyaltyProgram)
			return false;
		if (isNew != other.isNew)
			return false;
		if (offerCreationEnabled != other.offerCreationEnabled)
			return false;
		if (offerNotificationEnabled != other.offerNotificationEnabled)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int accountIdHash = this.accountId.hashCode();
		int programHash = this.loyaltyProgram.hashCode();
		// Booleans contribute 1 for true and 0 for false. For example, offerCreationEnabled being
		// true adds 31 to the final hash compared with it being false, since only the last field
		// follows it.
		int isNewHash = this.isNew ? 1 : 0;
		int creationHash = this.offerCreationEnabled ? 1 : 0;
		int notificationHash = this.offerNotificationEnabled ? 1 : 0;
		return ((((accountIdHash * 31 + programHash) * 31 + isNewHash) * 31 + creationHash) * 31 + notificationHash);
	}

	@Override
	public String toString() {
		return "ScdLoyaltyPaySetting(accountId=" + this.accountId + ", loyaltyProgram=" + this.loyaltyProgram + ", isNew=" + this.isNew + ", offerCreationEnabled=" + this.offerCreationEnabled + ", offerNotificationEnabled=" + this.offerNotificationEnabled + ")";
	}

	public static final class Factory {
		private Factory() {

		}

		public final LoyaltySetting fromResponse(Response.LoyaltyPaySetting model) {
			Intrinsics.checkNotNullParameter(model, "model");
			// The account id is taken as is; a null id fails in the constructor.
			String accountId = model.getAccountId();
			// A program this app does not know is UNSUPPORTED.
			LoyaltyProgram loyaltyProgram = LoyaltyProgram.fromValue(model.getLoyaltyProgram());
			Response.SettingsInfo newInfo;
			boolean isNew;
			// Settings info is read three times, once per flag. When it is absent, isNew,
			// offerCreationEnabled and offerNotificationEnabled are all false.
			if ((newInfo = model.getSettingsInfo()) == null)
				isNew = false;
			else
				isNew = newInfo.isNew();
			Response.SettingsInfo creationInfo;
			boolean offerCreationEnabled;
			if ((creationInfo = model.getSettingsInfo()) == null)
				offerCreationEnabled = false;
			else
				offerCreationEnabled = creationInfo.getOfferCreationEnabled();
			Response.SettingsInfo notificationInfo;
			boolean offerNotificationEnabled;
			if ((notificationInfo = model.getSettingsInfo()) == null)
				offerNotificationEnabled = false;
			else
				offerNotificationEnabled = notificationInfo.getOfferNotificationEnabled();
			return new LoyaltySetting(accountId, loyaltyProgram, isNew, offerCreationEnabled, offerNotificationEnabled);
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
