/*
 * Immutable login prompt settings exposed as a LoginConfig and built through a nested builder. For
 * each of its three lists, the builder keeps either a list builder or a finished list. Its build
 * method turns whichever is present into an ImmutableList, or an empty one, and checks three
 * required values. It then constructs the instance and sets autoLoginEnabled on it afterwards.
 * Accessor names differ from field names: for example getTitle returns logo and isEnabled returns
 * allowChangingUser.
 */
package com.albedor.tpmw.authentication.app.config;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.controls.Button;
import com.albedor.tpmw.core.app.presentation.controls.Action;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;

final class AutoValueLoginConfig extends LoginConfig {

	/**
	 * Returned by getTitle and compared against getTitle in equals.
	 */
	private final int logo;
	private final ImmutableList<CredentialConfig> credentials;
	/**
	 * Set by the builder's setHelpButton and returned by getOptionalAction; absent unless set.
	 */
	private final Optional<Action> topRightButton;
	/**
	 * Returned by getButtons, while recurrentAdditionalButtons below is returned by getLinks.
	 */
	private final ImmutableList<Button> initialAdditionalButtons;
	private final ImmutableList<Button> recurrentAdditionalButtons;
	/**
	 * Returned by isEnabled.
	 */
	private final boolean allowChangingUser;
	private final ErrorAction invalidCredentialsErrorAction;
	/**
	 * Not final because build assigns it after the constructor; false unless set.
	 */
	private boolean autoLoginEnabled;

	@Override
	public boolean isAutoLoginEnabled() {
		return autoLoginEnabled;
	}

	@Override
	public boolean isEnabled() {
		return allowChangingUser;
	}

	@Override
	public ImmutableList<CredentialConfig> getConfigs() {
		return credentials;
	}

	@Override
	public ImmutableList<Button> getButtons() {
		return initialAdditionalButtons;
	}

	@Override
	public ErrorAction getErrorConfig() {
		return invalidCredentialsErrorAction;
	}

	@Override
	public int getTitle() {
		return logo;
	}

	@Override
	public ImmutableList<Button> getLinks() {
		return recurrentAdditionalButtons;
	}

	@Override
	public Optional<Action> getOptionalAction() {
		return topRightButton;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LoginConfig) {
			LoginConfig that = (LoginConfig) o;
			// Compares every value through the other side's accessors, including autoLoginEnabled;
			// list comparisons are ordered.
			return (this.logo == that.getTitle())
					&& (this.credentials.equals(that.getConfigs()))
					&& (this.topRightButton.equals(that.getOptionalAction()))
					&& (this.initialAdditionalButtons.equals(that.getButtons()))
					&& (this.recurrentAdditionalButtons.equals(that.getLinks()))
					&& (this.allowChangingUser == that.isEnabled())
					&& (this.invalidCredentialsErrorAction.equals(that.getErrorConfig()))
					&& (this.autoLoginEnabled == that.isAutoLoginEnabled());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes all eight values by multiplying by 1000003 and XOR-ing. Booleans add 1231 or 1237,
		// and int overflow wraps silently.
		int h = 1;
		h *= 1000003;
		h ^= logo;
		h *= 1000003;
		h ^= credentials.hashCode();
		h *= 1000003;
		h ^= topRightButton.hashCode();
		h *= 1000003;
		h ^= initialAdditionalButtons.hashCode();
		h *= 1000003;
		h ^= recurrentAdditionalButtons.hashCode();
		h *= 1000003;
		h ^= allowChangingUser ? 1231 : 1237;
		h *= 1000003;
		h ^= invalidCredentialsErrorAction.hashCode();
		h *= 1000003;
		h ^= autoLoginEnabled ? 1231 : 1237;
		return h;
	}

	@Override
	public String toString() {
		return "LoginConfig{"
				+ "logo=" + logo + ", "
				+ "credentials=" + credentials + ", "
				+ "topRightButton=" + topRightButton + ", "
				+ "initialAdditionalButtons=" + initialAdditionalButtons + ", "
				+ "recurrentAdditionalButtons=" + recurrentAdditionalButtons + ", "
				+ "allowChangingUser=" + allowChangingUser + ", "
				+ "invalidCredentialsErrorAction=" + invalidCredentialsErrorAction
				+ "}";
	}

	private AutoValueLoginConfig(
			int logo,
			ImmutableList<CredentialConfig> credentials,
			Optional<Action> topRightButton,
			ImmutableList<Button> initialAdditionalButtons,
			ImmutableList<Button> recurrentAdditionalButtons,
			boolean allowChangingUser,
			ErrorAction invalidCredentialsErrorAction) {
		this.logo = logo;
		this.credentials = credentials;
		this.topRightButton = topRightButton;
		this.initialAdditionalButtons = initialAdditionalButtons;
		this.recurrentAdditionalButtons = recurrentAdditionalButtons;
		this.allowChangingUser = allowChangingUser;
		this.invalidCredentialsErrorAction = invalidCredentialsErrorAction;
	}

	static final class AutoValueLoginConfigBuilder extends LoginConfig.Builder {
		private Integer logo;
		/**
		 * Each list has a builder and a finished-list field, and build prefers the builder
		 * whenever one was requested.
		 */
		private ImmutableList.Builder<CredentialConfig> credentialsBuilder;
		private ImmutableList<CredentialConfig> credentials;
		/**
		 * Starts absent, so the help button is optional and never reported missing.
		 */
		private Optional<Action> topRightButton = Optional.absent();
		private ImmutableList.Builder<Button> initialAdditionalButtonsBuilder;
		private ImmutableList<Button> initialAdditionalButtons;
		private ImmutableList.Builder<Button> recurrentAdditionalButtonsBuilder;
		private ImmutableList<Button> recurrentAdditionalButtons;
		/**
		 * Boxed so null marks "never set"; build requires it.
		 */
		private Boolean allowChangingUser;
		private ErrorAction invalidCredentialsErrorAction;
		private boolean autoLoginEnabled;
		AutoValueLoginConfigBuilder() {
		}
		@java.lang.Override
		public LoginConfig.Builder setAllowChangingUser(boolean allowChangingUser) {
			this.allowChangingUser = allowChangingUser;
			return this;
		}
		@java.lang.Override
		public LoginConfig build() {
			// Every list ends up non-null: the builder's contents if one exists, otherwise the
			// stored list, otherwise an empty list.
			if (credentialsBuilder != null) {
				this.credentials = credentialsBuilder.build();
			} else if (this.credentials == null) {
				this.credentials = ImmutableList.of();
			}
			if (initialAdditionalButtonsBuilder != null) {
				this.initialAdditionalButtons = initialAdditionalButtonsBuilder.build();
			} else if (this.initialAdditionalButtons == null) {
				this.initialAdditionalButtons = ImmutableList.of();
			}
			if (recurrentAdditionalButtonsBuilder != null) {
				this.recurrentAdditionalButtons = recurrentAdditionalButtonsBuilder.build();
			} else if (this.recurrentAdditionalButtons == null) {
				this.recurrentAdditionalButtons = ImmutableList.of();
			}
			// With none of the three set, the message reads "Missing required properties: logo
			// allowChangingUser invalidCredentialsErrorAction".
			String missing = "";
			if (logo == null) {
				missing += " logo";
			}
			if (allowChangingUser == null) {
				missing += " allowChangingUser";
			}
			if (invalidCredentialsErrorAction == null) {
				missing += " invalidCredentialsErrorAction";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			AutoValueLoginConfig config = new AutoValueLoginConfig(
					this.logo,
					this.credentials,
					this.topRightButton,
					this.initialAdditionalButtons,
					this.recurrentAdditionalButtons,
					this.allowChangingUser,
					this.invalidCredentialsErrorAction);
			// Assigned after construction because the constructor does not take this flag.
			config.autoLoginEnabled = autoLoginEnabled;
			return config;
		}
		@java.lang.Override
		public LoginConfig.Builder setAutoLoginEnabled(boolean autoLoginEnabled) {
			this.autoLoginEnabled = autoLoginEnabled;
			return this;
		}
		@java.lang.Override
		public ImmutableList.Builder<CredentialConfig> credentialsBuilder() {
			if (credentialsBuilder == null) {
				this.credentialsBuilder = ImmutableList.builder();
			}
			return credentialsBuilder;
		}
		@java.lang.Override
		ImmutableList.Builder<Button> initialAdditionalButtonsBuilder() {
			if (initialAdditionalButtonsBuilder == null) {
				this.initialAdditionalButtonsBuilder = ImmutableList.builder();
			}
			return initialAdditionalButtonsBuilder;
		}
		@java.lang.Override
		public LoginConfig.Builder setInvalidCredentialsErrorAction(ErrorAction invalidCredentialsErrorAction) {
			// Null is rejected when set, so the required check in build only catches an action
			// that was never set.
			if (invalidCredentialsErrorAction == null) {
				throw new NullPointerException("Null invalidCredentialsErrorAction");
			}
			this.invalidCredentialsErrorAction = invalidCredentialsErrorAction;
			return this;
		}
		@java.lang.Override
		public LoginConfig.Builder setLogo(int logo) {
			this.logo = logo;
			return this;
		}
		@java.lang.Override
		ImmutableList.Builder<Button> recurrentAdditionalButtonsBuilder() {
			if (recurrentAdditionalButtonsBuilder == null) {
				this.recurrentAdditionalButtonsBuilder = ImmutableList.builder();
			}
			return recurrentAdditionalButtonsBuilder;
		}
		@java.lang.Override
		public LoginConfig.Builder setHelpButton(Action topRightButton) {
			// Guava's Optional.of throws NullPointerException on null. A later call replaces the
			// earlier action, and the value cannot be reset to absent.
			this.topRightButton = Optional.of(topRightButton);
			return this;
		}
	}

}
