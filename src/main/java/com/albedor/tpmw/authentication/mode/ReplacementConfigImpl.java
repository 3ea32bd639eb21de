/*
 * Immutable Settings2 value holding two flags, plus its builder. The getter and setter names
 * differ from the field names: clearOnLogout is stored as disableOnLogout, and removeEnrolledKeys
 * as unenrollOnDisable. The builder keeps boxed values so that build() can tell a flag that was
 * never set from one set to false.
 */
package com.albedor.tpmw.authentication.mode;

/**
 * Immutable implementation of {@link AuthenticationManager.Settings2}
 *
 * @see AuthenticationManager.Settings2
 */
@SuppressWarnings("all")
final class ReplacementConfigImpl extends AuthenticationManager.Settings2 {

	private final boolean unenrollOnDisable;

	private final boolean disableOnLogout;

	@Override
	public boolean isClearOnLogout() {
		return disableOnLogout;
	}

	@Override
	public boolean isRemoveEnrolledKeys() {
		return unenrollOnDisable;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof AuthenticationManager.Settings2) {
			AuthenticationManager.Settings2 that = (AuthenticationManager.Settings2) o;
			// Compares through the other object's getters, so any Settings2 implementation with
			// the same two flags is equal.
			return (this.unenrollOnDisable == that.isRemoveEnrolledKeys())
					&& (this.disableOnLogout == that.isClearOnLogout());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// 1231 and 1237 are the same values Boolean.hashCode uses for true and false. Each step
		// multiplies by 1000003 and then XORs.
		h ^= this.unenrollOnDisable ? 1231 : 1237;
		h *= 1000003;
		h ^= this.disableOnLogout ? 1231 : 1237;
		return h;
	}

	@Override
	public String toString() {
		return "Config{"
				+ "unenrollOnDisable=" + unenrollOnDisable + ", "
				+ "disableOnLogout=" + disableOnLogout
				+ "}";
	}

	private ReplacementConfigImpl(
			boolean unenrollOnDisable,
			boolean disableOnLogout) {
		this.unenrollOnDisable = unenrollOnDisable;
		this.disableOnLogout = disableOnLogout;
	}

	static final class Builder extends AuthenticationManager.Settings2.SettingsBuilder {
		/**
		 * Boxed, so null means the setter was never called, while false is a valid value.
		 */
		private Boolean unenrollOnDisable;

		private Boolean disableOnLogout;

		@Override
		public AuthenticationManager.Settings2 build() {
			String missing = "";
			// For example, calling only setClearOnLogout(true) makes build() throw with "Missing
			// required properties: unenrollOnDisable".
			if (unenrollOnDisable == null) {
				missing += " unenrollOnDisable";
			}
			if (disableOnLogout == null) {
				missing += " disableOnLogout";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new ReplacementConfigImpl(
					unenrollOnDisable,
					disableOnLogout);
		}

		@Override
		public AuthenticationManager.Settings2.SettingsBuilder setClearOnLogout(boolean clearOnLogout) {
			this.disableOnLogout = clearOnLogout;
			return this;
		}

		@Override
		public AuthenticationManager.Settings2.SettingsBuilder setRemoveEnrolledKeys(boolean removeEnrolledKeys) {
			this.unenrollOnDisable = removeEnrolledKeys;
			return this;
		}
	}
}
