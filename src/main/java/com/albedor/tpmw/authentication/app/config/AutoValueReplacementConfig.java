/*
 * Immutable description of one alternative login method, exposed as a ReplacementConfig and built
 * through a nested builder. The builder keeps its values boxed so null marks "unset". Its build
 * method requires the title, subtitle, icon and replacement before calling the private
 * constructor. The two not-supported texts are optional and may stay null, which equals and
 * hashCode handle explicitly.
 */
package com.albedor.tpmw.authentication.app.config;

import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.ReplacementConfig;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.ReplacementConfig.ReplacementConfigBuilder;
import com.albedor.tpmw.authentication.mode.AuthenticationManager.Replacement;

final class AutoValueReplacementConfig extends ReplacementConfig {

	private final int title;
	private final int subtitle;
	/**
	 * May be null; build does not require these two values.
	 */
	private final Integer notSupportedTitle;
	private final Integer notSupportedSubtitle;
	private final int icon;
	private final Replacement replacement;

	@Override
	public int icon() {
		return icon;
	}

	@Override
	public Integer notSupportedSubtitle() {
		return notSupportedSubtitle;
	}

	@Override
	public Integer notSupportedTitle() {
		return notSupportedTitle;
	}

	@Override
	public Replacement replacement() {
		return replacement;
	}

	@Override
	public int subtitle() {
		return subtitle;
	}

	@Override
	public int title() {
		return title;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof ReplacementConfig) {
			ReplacementConfig that = (ReplacementConfig) o;
			// Uses null-aware checks for the two optional texts, so two configs that both lack
			// them still compare equal.
			return (this.title == that.title())
					&& (this.subtitle == that.subtitle())
					&& (this.notSupportedTitle == null ? that.notSupportedTitle() == null : this.notSupportedTitle.equals(that.notSupportedTitle()))
					&& (this.notSupportedSubtitle == null ? that.notSupportedSubtitle() == null : this.notSupportedSubtitle.equals(that.notSupportedSubtitle()))
					&& (this.icon == that.icon())
					&& (this.replacement.equals(that.replacement()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// For title 0, h stays 1000003 after the first step, and the next multiply wraps to
		// -721379959 before subtitle is XOR-ed in.
		int h = 1;
		h *= 1000003;
		h ^= title;
		h *= 1000003;
		h ^= subtitle;
		h *= 1000003;
		// A null optional text contributes 0.
		h ^= notSupportedTitle == null ? 0 : notSupportedTitle.hashCode();
		h *= 1000003;
		h ^= notSupportedSubtitle == null ? 0 : notSupportedSubtitle.hashCode();
		h *= 1000003;
		h ^= icon;
		h *= 1000003;
		h ^= replacement.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "ReplacementConfig{"
				+ "title=" + title + ", "
				+ "subtitle=" + subtitle + ", "
				+ "notSupportedTitle=" + notSupportedTitle + ", "
				+ "notSupportedSubtitle=" + notSupportedSubtitle + ", "
				+ "icon=" + icon + ", "
				+ "replacement=" + replacement
				+ "}";
	}

	private AutoValueReplacementConfig(
			int title,
			int subtitle,
			Integer notSupportedTitle,
			Integer notSupportedSubtitle,
			int icon,
			Replacement replacement) {
		this.title = title;
		this.subtitle = subtitle;
		this.notSupportedTitle = notSupportedTitle;
		this.notSupportedSubtitle = notSupportedSubtitle;
		this.icon = icon;
		this.replacement = replacement;
	}

	static final class AutoValueReplacementConfigBuilder extends ReplacementConfigBuilder {
		/**
		 * Boxed so that null means never set; the primitive setters cannot reset a value to null.
		 */
		private Integer title;
		private Integer subtitle;
		private Integer notSupportedTitle;
		private Integer notSupportedSubtitle;
		private Integer icon;
		private Replacement replacement;
		AutoValueReplacementConfigBuilder() {
		}
		@java.lang.Override
		public ReplacementConfig build() {
			// For an empty builder the message reads "Missing required properties: title subtitle
			// icon replacement".
			String missing = "";
			if (title == null) {
				missing += " title";
			}
			if (subtitle == null) {
				missing += " subtitle";
			}
			if (icon == null) {
				missing += " icon";
			}
			if (replacement == null) {
				missing += " replacement";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new AutoValueReplacementConfig(
					this.title,
					this.subtitle,
					this.notSupportedTitle,
					this.notSupportedSubtitle,
					this.icon,
					this.replacement);
		}
		@java.lang.Override
		public ReplacementConfigBuilder setIcon(int icon) {
			this.icon = icon;
			return this;
		}
		@java.lang.Override
		public ReplacementConfigBuilder setReplacement(Replacement replacement) {
			// Null is rejected when set, so the required check in build only catches a replacement
			// that was never set.
			if (replacement == null) {
				throw new NullPointerException("Null replacement");
			}
			this.replacement = replacement;
			return this;
		}
		@java.lang.Override
		public ReplacementConfigBuilder setSubtitle(int subtitle) {
			this.subtitle = subtitle;
			return this;
		}
		@java.lang.Override
		public ReplacementConfigBuilder setTitle(int title) {
			this.title = title;
			return this;
		}
	}

}
