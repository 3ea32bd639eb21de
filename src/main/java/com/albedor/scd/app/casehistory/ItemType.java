package com.albedor.scd.app.casehistory;

/**
 * Each value matches the constant's position, from 0 to 2.
 */
public enum ItemType {
	/**
	 * To identify a section.
	 */
	TYPE_SECTION(0),

	/**
	 * To identify a case item.
	 */
	TYPE_CASE(1),

	/**
	 * To identify progress item.
	 */
	TYPE_PROGRESS(2);

	ItemType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	private final int value;
}
