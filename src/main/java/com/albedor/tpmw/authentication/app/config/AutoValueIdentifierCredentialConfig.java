/*
 * Immutable identifier credential settings exposed as a ConfigBase and built through a nested
 * builder. The builder keeps eight required values in boxed fields, so a null marks one as unset.
 * Its build method checks those values, passes nine values to the private constructor, then
 * assigns the flags allCaps, required and trimWhitespace on the new instance. That late assignment
 * is why those three fields are not final. equals accepts any ConfigBase and compares it through
 * its accessors.
 */
package com.albedor.tpmw.authentication.app.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.controls.Button;

final class AutoValueIdentifierCredentialConfig extends ConfigBase {

	/**
	 * Never null in a built instance; setId throws on null and build reports it missing otherwise.
	 */
	private final String id;
	private final int nameResource;
	private final int imageResource;
	private final boolean keyboardTriggersLogin;
	private final int maxLength;
	private final boolean numeric;
	private final boolean clearable;
	private final boolean shownInRecurrentLogin;
	private final Optional<Button> showButtonIfEmpty;
	/**
	 * These three flags are written only by the builder right after construction and are false
	 * unless set.
	 */
	private boolean allCaps;
	private boolean required;
	private boolean trimWhitespace;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean isShownInRecurrentLogin() {
		return shownInRecurrentLogin;
	}

	@Override
	public int getImage() {
		// Holds the value the builder received through setIcon.
		return imageResource;
	}

	@Override
	public boolean isClearable() {
		return clearable;
	}

	@Override
	public boolean isNumeric() {
		return numeric;
	}

	@Override
	public boolean isKeyboardTriggersLogin() {
		return keyboardTriggersLogin;
	}

	@Override
	public boolean isAllCaps() {
		return allCaps;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public boolean isTrimWhitespace() {
		return trimWhitespace;
	}

	@Override
	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public Optional<Button> getShowButtonIfEmpty() {
		return showButtonIfEmpty;
	}

	@Override
	public int name() {
		// Returns the value the builder received through setHint.
		return nameResource;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof ConfigBase) {
			ConfigBase that = (ConfigBase) o;
			// Compares all twelve values, including the three flags assigned after construction.
			return (this.id.equals(that.getId()))
					&& (this.nameResource == that.name())
					&& (this.imageResource == that.getImage())
					&& (this.keyboardTriggersLogin == that.isKeyboardTriggersLogin())
					&& (this.maxLength == that.getMaxLength())
					&& (this.numeric == that.isNumeric())
					&& (this.clearable == that.isClearable())
					&& (this.shownInRecurrentLogin == that.isShownInRecurrentLogin())
					&& (this.showButtonIfEmpty.equals(that.getShowButtonIfEmpty()))
					&& (this.allCaps == that.isAllCaps())
					&& (this.required == that.isRequired())
					&& (this.trimWhitespace == that.isTrimWhitespace());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes in only the nine constructor values. equals checks those too, so equal objects
		// still get equal hashes. For an id whose hashCode is 0, h stays 1000003 after the first
		// step, and the next multiply wraps to -721379959 before nameResource is XOR-ed in.
		int h = 1;
		h *= 1000003;
		h ^= id.hashCode();
		h *= 1000003;
		h ^= nameResource;
		h *= 1000003;
		h ^= imageResource;
		h *= 1000003;
		h ^= keyboardTriggersLogin ? 1231 : 1237;
		h *= 1000003;
		h ^= maxLength;
		h *= 1000003;
		h ^= numeric ? 1231 : 1237;
		h *= 1000003;
		h ^= clearable ? 1231 : 1237;
		h *= 1000003;
		h ^= shownInRecurrentLogin ? 1231 : 1237;
		h *= 1000003;
		h ^= showButtonIfEmpty.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "IdentifierCredentialConfig{"
				+ "id=" + id + ", "
				+ "name=" + nameResource + ", "
				+ "image=" + imageResource + ", "
				+ "keyboardTriggersLogin=" + keyboardTriggersLogin + ", "
				+ "maxLength=" + maxLength + ", "
				+ "isNumeric=" + numeric + ", "
				+ "isClearable=" + clearable + ", "
				+ "isShownInRecurrentLogin=" + shownInRecurrentLogin + ", "
				+ "showButtonIfEmpty=" + showButtonIfEmpty
				+ "}";
	}

	private AutoValueIdentifierCredentialConfig(
			String id,
			int nameResource,
			int imageResource,
			boolean keyboardTriggersLogin,
			int maxLength,
			boolean numeric,
			boolean clearable,
			boolean shownInRecurrentLogin,
			Optional<Button> showButtonIfEmpty) {
		this.id = id;
		this.nameResource = nameResource;
		this.imageResource = imageResource;
		this.keyboardTriggersLogin = keyboardTriggersLogin;
		this.maxLength = maxLength;
		this.numeric = numeric;
		this.clearable = clearable;
		this.shownInRecurrentLogin = shownInRecurrentLogin;
		this.showButtonIfEmpty = showButtonIfEmpty;
	}

	static final class AutoValueIdentifierCredentialConfigBuilder extends ConfigBase.Builder {
		private String id;
		/**
		 * Boxed so that null means never set; the setters take primitives, so once set these can
		 * no longer be null.
		 */
		private Integer nameResource;
		private Integer imageResource;
		private Boolean keyboardTriggersLogin;
		private Integer maxLength;
		private Boolean numeric;
		private Boolean clearable;
		private Boolean shownInRecurrentLogin;
		/**
		 * Starts absent, so build never reports it missing.
		 */
		private Optional<Button> showButtonIfEmpty = Optional.absent();
		/**
		 * Primitive flags default to false and are not checked by build.
		 */
		private boolean allCaps;
		private boolean required;
		private boolean trimWhitespace;
		AutoValueIdentifierCredentialConfigBuilder() {
		}
		@java.lang.Override
		public ConfigBase build() {
			// With only the id set, the message reads "Missing required properties: name image
			// keyboardTriggersLogin maxLength isNumeric isClearable isShownInRecurrentLogin".
			String missing = "";
			if (id == null) {
				missing += " id";
			}
			if (nameResource == null) {
				missing += " name";
			}
			if (imageResource == null) {
				missing += " image";
			}
			if (keyboardTriggersLogin == null) {
				missing += " keyboardTriggersLogin";
			}
			if (maxLength == null) {
				missing += " maxLength";
			}
			if (numeric == null) {
				missing += " isNumeric";
			}
			if (clearable == null) {
				missing += " isClearable";
			}
			if (shownInRecurrentLogin == null) {
				missing += " isShownInRecurrentLogin";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			AutoValueIdentifierCredentialConfig config = new AutoValueIdentifierCredentialConfig(
					this.id,
					this.nameResource,
					this.imageResource,
					this.keyboardTriggersLogin,
					this.maxLength,
					this.numeric,
					this.clearable,
					this.shownInRecurrentLogin,
					this.showButtonIfEmpty);
			// Set after the constructor, which takes only nine values; the instance is not handed
			// out before these lines run.
			config.allCaps = allCaps;
			config.required = required;
			config.trimWhitespace = trimWhitespace;
			return config;
		}
		@java.lang.Override
		public ConfigBase.Builder setAllCaps(boolean allCaps) {
			this.allCaps = allCaps;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setRequired(boolean required) {
			this.required = required;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setTrimWhitespace(boolean trimWhitespace) {
			this.trimWhitespace = trimWhitespace;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setId(String id) {
			// Null is rejected when set, not at build time.
			if (id == null) {
				throw new NullPointerException("Null id");
			}
			this.id = id;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setIcon(int imageResource) {
			this.imageResource = imageResource;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setClearable(boolean clearable) {
			this.clearable = clearable;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setNumeric(boolean numeric) {
			this.numeric = numeric;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setShownInRecurrentLogin(boolean shownInRecurrentLogin) {
			this.shownInRecurrentLogin = shownInRecurrentLogin;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setKeyboardTriggersLogin(boolean keyboardTriggersLogin) {
			this.keyboardTriggersLogin = keyboardTriggersLogin;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setMaxLength(int maxLength) {
			this.maxLength = maxLength;
			return this;
		}
		@java.lang.Override
		public ConfigBase.Builder setHint(int nameResource) {
			this.nameResource = nameResource;
			return this;
		}
	}

}
