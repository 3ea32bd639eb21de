package com.albedor.tpmw.authentication.app.config;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.authentication.mode.AuthenticationManager.Replacement;

/**
 * Configuration for app authentication.
 */
public abstract class AppAuthenticationConfig {

	/**
	 * Creates a new builder for this class with {@link #startReplacementAutomatically()} preset to {@code true}.
	 *
	 * @return The builder to create a new instance of this class.
	 */
	public static AppAuthenticationConfigBuilder builder() {
		// Each call returns a fresh builder. Because the flag is preset, only loginConfig has to
		// be set before build() succeeds.
		return new AutoValueAppAuthenticationConfig.AutoValueAppAuthenticationConfigBuilder()
				.setStartReplacementAutomatically(true);
	}

	/**
	 * The configuration of the login prompt for app authentication.
	 *
	 * @return The config of the login prompt.
	 */
	public abstract LoginConfig loginConfig();

	/**
	 * List of replacements (i.e. alternative ways to log in), ordered by priority.
	 *
	 * @return The list of configured replacements.
	 */
	public abstract ImmutableList<ReplacementConfig> replacementConfigs();

	/**
	 * Determines whether replacements are started automatically.
	 * <p/>
	 * Default: true
	 *
	 * @return {@code true} if replacements should be started automatically, {@code false} otherwise.
	 */
	public abstract boolean startReplacementAutomatically();

	/**
	 * @return whether the app access settings (the replacements to choose from) are offered
	 */
	public abstract boolean appAccessSettingsEnabled();

	/**
	 * Builder of {@link AppAuthenticationConfig}
	 */
	public abstract static class AppAuthenticationConfigBuilder {

		/**
		 * Sets the {@link #loginConfig()} property of the object to be built.
		 *
		 * @param loginConfig The login configuration.
		 * @return This builder for further method chaining.
		 */
		public abstract AppAuthenticationConfigBuilder setLoginConfig(LoginConfig loginConfig);

		/**
		 * Backs addReplacementConfig. The list keeps insertion order, and that order is the
		 * priority order returned by replacementConfigs().
		 */
		abstract ImmutableList.Builder<ReplacementConfig> replacementConfigsBuilder();

		/**
		 * Adds a configuration for a replacement.
		 *
		 * @param replacementConfig The configuration for the replacement.
		 * @return This builder for further method chaining.
		 */
		public AppAuthenticationConfigBuilder setReplacementConfig(ReplacementConfig replacementConfig) {
			// The list builder rejects null, so a null config fails here with a
			// NullPointerException rather than at build().
			replacementConfigsBuilder().add(replacementConfig);
			return this;
		}

		/**
		 * Indicates whether replacements should be started automatically.
		 *
		 * @param startReplacementAutomatically {@code true} if replacements should be started automatically.
		 * @return This builder for further method chaining.
		 */
		public abstract AppAuthenticationConfigBuilder setStartReplacementAutomatically(boolean startReplacementAutomatically);

		/**
		 * @see #appAccessSettingsEnabled()
		 */
		public abstract AppAuthenticationConfigBuilder setAppAccessSettingsEnabled(boolean appAccessSettingsEnabled);

		/**
		 * Builds an {@link AppAuthenticationConfig} instance.
		 *
		 * @return The new instance of the {@link AppAuthenticationConfig} class.
		 * @throws IllegalStateException if a required property is missing.
		 */
		public abstract AppAuthenticationConfig build();
	}

	/**
	 * Holds the display resources and the replacement for one alternative login. Title, subtitle,
	 * icon and replacement are required; the not-supported texts may be null.
	 */
	public abstract static class ReplacementConfig {

		/**
		 * Creates a builder for this class.
		 *
		 * @return The builder to create an instance of this class.
		 */
		public static ReplacementConfigBuilder builder() {
			// No values are preset. build() throws IllegalStateException until title, subtitle,
			// icon and replacement are all set.
			return new AutoValueReplacementConfig.AutoValueReplacementConfigBuilder();
		}

		/**
		 * The text displayed as title of the replacement.
		 *
		 * @return The resource ID of the string resource used as title text of the replacement.
		 */
		public abstract int title();

		/**
		 * The text to indicate what this replacement does.
		 *
		 * @return The resource ID of the string resource used as subtitle text of the replacement.
		 */
		public abstract int subtitle();

		/**
		 * The title shown if this replacement is not supported.
		 *
		 * @return The resource ID of the string resource used as title if the replacement is not supported. Returns
		 * <code>null</code> if not configured.
		 */
		public abstract Integer notSupportedTitle();

		/**
		 * The subtitle shown if this replacement is not supported.
		 *
		 * @return The resource ID of the string resource used as subtitle if the replacement is not supported. Returns
		 * <code>null</code> if not configured.
		 */
		public abstract Integer notSupportedSubtitle();

		/**
		 * The icon used to visually represent this replacement.
		 *
		 * @return The icon of this replacement.
		 */
		public abstract int icon();

		/**
		 * The configured replacement.
		 *
		 * @return The replacement.
		 */
		public abstract Replacement replacement();

		/**
		 * A builder of {@link AppAuthenticationConfig.ReplacementConfig}.
		 */
		public abstract static class ReplacementConfigBuilder {

			/**
			 * Sets the title resource.
			 *
			 * @param resource The resource ID that belongs to a string resource.
			 * @return This builder instance for further method chaining.
			 */
			public abstract ReplacementConfigBuilder setTitle(int resource);

			/**
			 * Sets the subtitle resource.
			 *
			 * @param resource The resource ID that points to a string resource.
			 * @return This builder instance for further method chaining.
			 */
			public abstract ReplacementConfigBuilder setSubtitle(int resource);

			/**
			 * Sets the icon.
			 *
			 * @param icon The resource ID that points to the icon of the replacement.
			 * @return This builder instance for further method chaining.
			 */
			public abstract ReplacementConfigBuilder setIcon(int icon);

			/**
			 * Sets the replacement.
			 *
			 * @param replacement The replacement.
			 * @return This builder instance for further method chaining.
			 */
			public abstract ReplacementConfigBuilder setReplacement(Replacement replacement);

			/**
			 * Builds a {@link ReplacementConfig} instance.
			 *
			 * @return The {@link ReplacementConfig} instance.
			 */
			public abstract ReplacementConfig build();

		}
	}

}
