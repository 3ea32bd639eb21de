package com.albedor.scd.app.presentation.loyaltypay.list.view.offers;

// List entry without any content of its own.
public final class EmptyItem implements ListItem {
}
