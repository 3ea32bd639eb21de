/*
 * Describes an issuing account as an immutable entity assembled through builder(), which hands out
 * the value-backed builder. Its builder requires id, currency, original name, state, type,
 * additional info, balance and order key, while BIC, IBAN and display name are optional and read
 * back as Guava Optional. The nested enums give the account's lifecycle state and account type,
 * each with an UNKNOWN member, and getBalance returns one of the Balance variants, which callers
 * tell apart with a BalanceVisitor.
 */
package com.albedor.tpmw.issuingaccount;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * Holds the information of a single issuing account, including its id via {@link #getId()}. This is the entity type
 * kept in the repository.
 */
public abstract class IssuingAccount {

	public static IssuingAccountBuilder builder() {
		return new IssuingAccountValue.IssuingAccountValueBuilder();
	}

	public static enum AccountState {
		ACTIVE, BLOCKED_BY_ISSUER, DELETED, UNKNOWN;
	}

	public static enum AccountType {
		CREDIT, DEBIT, PREPAID, UNKNOWN
	}

	public abstract static class IssuingAccountBuilder {

		public abstract IssuingAccountBuilder setAdditionalInfo(AdditionalInfo additionalInfo);
		
		public abstract IssuingAccountBuilder setBalance(Balance balance);

		public abstract IssuingAccountBuilder setBic(String bic);

		public abstract IssuingAccount build();

		public abstract IssuingAccountBuilder setCurrency(CurrencyCode currency);

		public abstract IssuingAccountBuilder setIban(String iban);

		public abstract IssuingAccountBuilder setId(TextValue id);

		public abstract IssuingAccountBuilder setName(String name);

		/**
		 * Takes a primitive, but the value builder still records whether it was called and fails
		 * build() if it was not.
		 */
		public abstract IssuingAccountBuilder setOrderKey(int orderKey);

		public abstract IssuingAccountBuilder setOriginalName(String originalName);

		public abstract IssuingAccountBuilder setState(AccountState accountState);

		public abstract IssuingAccountBuilder setType(AccountType accountType);

	}

	public abstract AdditionalInfo getAdditionalInfo();

	public abstract Balance getBalance();

	/**
	 * Absent unless setBic was called on the builder.
	 */
	public abstract Optional<String> getBic();

	public abstract CurrencyCode getCurrency();

	public abstract Optional<String> getIban();

	public abstract TextValue getId();

	public abstract Optional<String> getName();

	public abstract int getOrderKey();

	public abstract String getOriginalName();

	public abstract AccountState getState();

	public abstract AccountType getType();

}
