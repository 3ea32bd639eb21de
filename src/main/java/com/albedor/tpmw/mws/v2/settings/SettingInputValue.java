/*
 * Holds an immutable key, type and value and backs the SettingInput factory methods. Key and type
 * must be non-null, but value may be null. Equality goes through the SettingInput getters, and
 * hashCode uses the same three fields.
 */
package com.albedor.tpmw.mws.v2.settings;

import java.util.Objects;

final class SettingInputValue<T> extends UpdateSettingsRequestV2.SettingInput<T> {

	private final String key;
	private final String type;
	private final T value;

	SettingInputValue(String key, String type, T value) {
		this.key = Objects.requireNonNull(key, "Null key");
		this.type = Objects.requireNonNull(type, "Null type");
		this.value = value;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any SettingInput subclass with equal getters counts as equal, not just this class.
		if (o instanceof UpdateSettingsRequestV2.SettingInput) {
			UpdateSettingsRequestV2.SettingInput<?> that = (UpdateSettingsRequestV2.SettingInput<?>) o;
			return key.equals(that.getKey())
					&& type.equals(that.getType())
					&& (value == null ? that.getValue() == null : value.equals(that.getValue()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// value is nullable, key and type are not
		int h = ((key.hashCode() ^ 0xf4243) * 1000003 ^ type.hashCode()) * 1000003;
		return h ^ (value == null ? 0 : value.hashCode());
	}

	@Override
	public String toString() {
		return "Input{key=" + key + ", type=" + type + ", value=" + value + "}";
	}
}
