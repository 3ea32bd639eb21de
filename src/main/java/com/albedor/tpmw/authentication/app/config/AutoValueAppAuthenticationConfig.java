/*
 * Immutable holder of the app authentication settings, created through its nested builder. The
 * builder collects a login config, an ordered list of replacement configs and two flags. Its build
 * method fills in the list default, checks the required values and hands everything to the private
 * constructor. The instance then only answers accessor calls. equals reads the other side through
 * the public accessors, so any AppAuthenticationConfig with the same values compares equal to this
 * one.
 */
package com.albedor.tpmw.authentication.app.config;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.AppAuthenticationConfigBuilder;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.ReplacementConfig;

final class AutoValueAppAuthenticationConfig extends AppAuthenticationConfig {

	/**
	 * Never null in a built instance, because the builder setter throws on null and build refuses
	 * to run without it.
	 */
	private final LoginConfig loginConfig;
	/**
	 * Holds entries in the order setReplacementConfig was called on the builder; it is empty, not
	 * null, when nothing was added.
	 */
	private final ImmutableList<ReplacementConfig> replacementConfigs;
	private final boolean startReplacementAutomatically;
	private final boolean appAccessSettingsEnabled;

	@Override
	public LoginConfig loginConfig() {
		return loginConfig;
	}

	@Override
	public ImmutableList<ReplacementConfig> replacementConfigs() {
		return replacementConfigs;
	}

	@Override
	public boolean startReplacementAutomatically() {
		return startReplacementAutomatically;
	}

	@Override
	public boolean appAccessSettingsEnabled() {
		return appAccessSettingsEnabled;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof AppAuthenticationConfig) {
			AppAuthenticationConfig that = (AppAuthenticationConfig) o;
			// The list comparison is ordered, so two configs holding the same replacements in a
			// different order are not equal.
			return (this.loginConfig.equals(that.loginConfig()))
					&& (this.replacementConfigs.equals(that.replacementConfigs()))
					&& (this.startReplacementAutomatically == that.startReplacementAutomatically())
					&& (this.appAccessSettingsEnabled == that.appAccessSettingsEnabled());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		// Each value is mixed in by multiplying by 1000003 and XOR-ing its hash, with int overflow
		// wrapping silently. Booleans add 1231 for true and 1237 for false, the same values
		// Boolean.hashCode uses.
		h *= 1000003;
		h ^= loginConfig.hashCode();
		h *= 1000003;
		h ^= replacementConfigs.hashCode();
		h *= 1000003;
		h ^= startReplacementAutomatically ? 1231 : 1237;
		h *= 1000003;
		h ^= appAccessSettingsEnabled ? 1231 : 1237;
		return h;
	}

	@Override
	public String toString() {
		return "AppAuthenticationConfig{"
				+ "loginConfig=" + loginConfig + ", "
				+ "replacementPriority=" + replacementConfigs + ", "
				+ "startReplacementAuthenticationAutomatically=" + startReplacementAutomatically
				+ "}";
	}

	private AutoValueAppAuthenticationConfig(
			LoginConfig loginConfig,
			ImmutableList<ReplacementConfig> replacementConfigs,
			boolean startReplacementAutomatically,
			boolean appAccessSettingsEnabled) {
		this.loginConfig = loginConfig;
		this.replacementConfigs = replacementConfigs;
		this.startReplacementAutomatically = startReplacementAutomatically;
		this.appAccessSettingsEnabled = appAccessSettingsEnabled;
	}

	static final class AutoValueAppAuthenticationConfigBuilder extends AppAuthenticationConfigBuilder {
		private LoginConfig loginConfig;
		private ImmutableList.Builder<ReplacementConfig> replacementConfigsBuilder;
		private ImmutableList<ReplacementConfig> replacementConfigs;
		/**
		 * Boxed so build can tell "never set" (null) from false; the base class builder() presets
		 * it to true, so only a builder made directly through the constructor can fail this check.
		 */
		private Boolean startReplacementAutomatically;
		/**
		 * Primitive, so it is false unless set, and build never reports it missing.
		 */
		private boolean appAccessSettingsEnabled;
		AutoValueAppAuthenticationConfigBuilder() {
		}
		@java.lang.Override
		public AppAuthenticationConfig build() {
			// A builder, once requested, takes precedence over a stored list; with neither, the
			// result is an empty list.
			if (replacementConfigsBuilder != null) {
				this.replacementConfigs = replacementConfigsBuilder.build();
			} else if (this.replacementConfigs == null) {
				this.replacementConfigs = ImmutableList.of();
			}
			// Missing names are appended with a leading space. With nothing set on a directly
			// constructed builder the message reads "Missing required properties: loginConfig
			// startReplacementAuthenticationAutomatically".
			String missing = "";
			if (this.loginConfig == null) {
				missing += " loginConfig";
			}
			if (this.startReplacementAutomatically == null) {
				missing += " startReplacementAuthenticationAutomatically";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new AutoValueAppAuthenticationConfig(
					this.loginConfig,
					this.replacementConfigs,
					this.startReplacementAutomatically,
					this.appAccessSettingsEnabled);
		}
		@java.lang.Override
		public AppAuthenticationConfigBuilder setAppAccessSettingsEnabled(boolean appAccessSettingsEnabled) {
			this.appAccessSettingsEnabled = appAccessSettingsEnabled;
			return this;
		}
		@java.lang.Override
		public AppAuthenticationConfigBuilder setLoginConfig(LoginConfig loginConfig) {
			// Null is rejected when set rather than later in build, so the failure points at the
			// caller that passed it.
			if (loginConfig == null) {
				throw new NullPointerException("Null loginConfig");
			}
			this.loginConfig = loginConfig;
			return this;
		}
		@java.lang.Override
		ImmutableList.Builder<ReplacementConfig> replacementConfigsBuilder() {
			// Created lazily. If a list is already stored, it is copied into the new builder and
			// the field is cleared, so the next build takes the builder path and keeps those
			// entries ahead of new ones.
			if (replacementConfigsBuilder == null) {
				if (replacementConfigs == null) {
					this.replacementConfigsBuilder = ImmutableList.builder();
				} else {
					this.replacementConfigsBuilder = ImmutableList.builder();
					this.replacementConfigsBuilder.addAll(replacementConfigs);
					replacementConfigs = null;
				}
			}
			return replacementConfigsBuilder;
		}
		@java.lang.Override
		public AppAuthenticationConfigBuilder setStartReplacementAutomatically(
				boolean startReplacementAutomatically) {
			this.startReplacementAutomatically = startReplacementAutomatically;
			return this;
		}
	}

}
