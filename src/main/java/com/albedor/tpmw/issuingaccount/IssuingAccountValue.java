/*
 * Immutable IssuingAccount produced by the nested builder. Setters record each property and reject
 * null on the required ones, and build() verifies that eight required properties were set before
 * passing all eleven to the private constructor. The getters, equals, hashCode and toString read
 * those fields. The optional BIC, IBAN and name start absent and stay absent unless their setters
 * are called.
 */
package com.albedor.tpmw.issuingaccount;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class IssuingAccountValue extends IssuingAccount {

	private final TextValue id;
	private final CurrencyCode currency;
	private final String originalName;
	private final AccountState state;
	private final AccountType type;
	private final Optional<String> bic;
	private final Optional<String> iban;
	private final Optional<String> name;
	private final AdditionalInfo additionalInfo;
	private final Balance balance;
	private final int orderKey;

	/**
	 * Stores its arguments without checks; build() is its caller and has already ensured the
	 * required ones are non-null, while the Optional fields are never null because the builder
	 * initialises them.
	 */
	private IssuingAccountValue(TextValue id, CurrencyCode currency, String originalName, AccountState state,
			AccountType type, Optional<String> bic, Optional<String> iban, Optional<String> name,
			AdditionalInfo additionalInfo, Balance balance, int orderKey) {
		this.id = id;
		this.currency = currency;
		this.originalName = originalName;
		this.state = state;
		this.type = type;
		this.bic = bic;
		this.iban = iban;
		this.name = name;
		this.additionalInfo = additionalInfo;
		this.balance = balance;
		this.orderKey = orderKey;
	}

	static final class IssuingAccountValueBuilder extends IssuingAccountBuilder {

		private TextValue id;
		private CurrencyCode currency;
		private String originalName;
		private AccountState state;
		private AccountType type;
		private AdditionalInfo additionalInfo;
		private Balance balance;
		/**
		 * Boxed so null marks an unset order key; a primitive would quietly default to 0.
		 */
		private Integer orderKey;
		/**
		 * Start as absent, so an account without BIC, IBAN or name needs no setter call.
		 */
		private Optional<String> bic = Optional.absent();
		private Optional<String> iban = Optional.absent();
		private Optional<String> name = Optional.absent();

		@Override
		public IssuingAccountBuilder setAdditionalInfo(AdditionalInfo additionalInfo) {
			Objects.requireNonNull(additionalInfo, "Null additionalInfo");
			this.additionalInfo = additionalInfo;
			return this;
		}

		@Override
		public IssuingAccountBuilder setBalance(Balance balance) {
			Objects.requireNonNull(balance, "Null balance");
			this.balance = balance;
			return this;
		}

		@Override
		public IssuingAccountBuilder setBic(String bic) {
			// Guava Optional.of throws NullPointerException on null, so a missing BIC is expressed
			// by not calling this setter rather than by passing null.
			this.bic = Optional.of(bic);
			return this;
		}

		@Override
		public IssuingAccount build() {
			// Checks all required properties before throwing, so the message lists every gap; for
			// example, setting only id and currency gives "Missing required properties:
			// originalName state type additionalInfo balance orderKey".
			String missing = "";
			if (id == null) {
				missing += " id";
			}
			if (currency == null) {
				missing += " currency";
			}
			if (originalName == null) {
				missing += " originalName";
			}
			if (state == null) {
				missing += " state";
			}
			if (type == null) {
				missing += " type";
			}
			if (additionalInfo == null) {
				missing += " additionalInfo";
			}
			if (balance == null) {
				missing += " balance";
			}
			if (orderKey == null) {
				missing += " orderKey";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			// orderKey is unboxed here; the check above ensures it is non-null.
			return new IssuingAccountValue(id, currency, originalName, state, type, bic, iban, name, additionalInfo,
					balance, orderKey);
		}

		@Override
		public IssuingAccountBuilder setCurrency(CurrencyCode currency) {
			Objects.requireNonNull(currency, "Null currency");
			this.currency = currency;
			return this;
		}

		@Override
		public IssuingAccountBuilder setIban(String iban) {
			// Same null rule as setBic: null throws instead of clearing the value.
			this.iban = Optional.of(iban);
			return this;
		}

		@Override
		public IssuingAccountBuilder setId(TextValue id) {
			Objects.requireNonNull(id, "Null id");
			this.id = id;
			return this;
		}

		@Override
		public IssuingAccountBuilder setName(String name) {
			this.name = Optional.of(name);
			return this;
		}

		@Override
		public IssuingAccountBuilder setOrderKey(int orderKey) {
			// A later call overwrites an earlier one, as with every setter here.
			this.orderKey = orderKey;
			return this;
		}

		@Override
		public IssuingAccountBuilder setOriginalName(String originalName) {
			Objects.requireNonNull(originalName, "Null originalName");
			this.originalName = originalName;
			return this;
		}

		@Override
		public IssuingAccountBuilder setState(AccountState accountState) {
			Objects.requireNonNull(accountState, "Null state");
			this.state = accountState;
			return this;
		}

		@Override
		public IssuingAccountBuilder setType(AccountType accountType) {
			Objects.requireNonNull(accountType, "Null type");
			this.type = accountType;
			return this;
		}

	}

	@Override
	public AdditionalInfo getAdditionalInfo() {
		return additionalInfo;
	}

	@Override
	public Balance getBalance() {
		return balance;
	}

	@Override
	public Optional<String> getBic() {
		return bic;
	}

	@Override
	public CurrencyCode getCurrency() {
		return currency;
	}

	@Override
	public Optional<String> getIban() {
		return iban;
	}

	@Override
	public TextValue getId() {
		return id;
	}

	@Override
	public Optional<String> getName() {
		return name;
	}

	@Override
	public int getOrderKey() {
		return orderKey;
	}

	@Override
	public String getOriginalName() {
		return originalName;
	}

	@Override
	public AccountState getState() {
		return state;
	}

	@Override
	public AccountType getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Accepts any IssuingAccount through its getters, compares optional fields by presence and
		// content, and includes the balance, so two accounts with the same id but different
		// balances are unequal.
		if (o instanceof IssuingAccount) {
			IssuingAccount that = (IssuingAccount) o;
			return id.equals(that.getId()) && currency.equals(that.getCurrency())
					&& originalName.equals(that.getOriginalName()) && state.equals(that.getState())
					&& type.equals(that.getType()) && bic.equals(that.getBic()) && iban.equals(that.getIban())
					&& name.equals(that.getName()) && additionalInfo.equals(that.getAdditionalInfo())
					&& balance.equals(that.getBalance()) && orderKey == that.getOrderKey();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Multiplies the running value by 1000003 and xors in the next field's hash across all
		// eleven fields, with the raw orderKey int as its own hash.
		return ((((((((((id.hashCode() ^ 1000003) * 1000003 ^ currency.hashCode()) * 1000003
				^ originalName.hashCode()) * 1000003 ^ state.hashCode()) * 1000003 ^ type.hashCode()) * 1000003
				^ bic.hashCode()) * 1000003 ^ iban.hashCode()) * 1000003 ^ name.hashCode()) * 1000003
				^ additionalInfo.hashCode()) * 1000003 ^ balance.hashCode()) * 1000003 ^ orderKey;
	}

	@Override
	public String toString() {
		// Prints every field, including BIC and IBAN, using each field's own toString.
		return "TpmwIssuingAccount{id=" + id + ", currency=" + currency + ", originalName=" + originalName
				+ ", state=" + state + ", type=" + type + ", bic=" + bic + ", iban=" + iban + ", name=" + name
				+ ", additionalInfo=" + additionalInfo + ", balance=" + balance + ", orderKey=" + orderKey + "}";
	}

}
