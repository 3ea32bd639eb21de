package com.albedor.tpmw.transaction.app.history.list;

/**
 * This class represents a generic item in a list which can be either a section header (day of payment) or an explicit
 * item (transaction). This class allows to abstract from the list item type in views and convenient definition in
 * presenters.
 */
public interface ListItem {
}
