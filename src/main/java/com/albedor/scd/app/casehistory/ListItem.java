package com.albedor.scd.app.casehistory;

/**
 * Implemented by cases and sections.
 */
public interface ListItem {
	/**
	 * Lets one list mix sections and cases; callers tell them apart by this type.
	 */
	ItemType getType();
}
