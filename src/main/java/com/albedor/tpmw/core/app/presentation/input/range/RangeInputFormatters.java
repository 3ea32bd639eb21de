package com.albedor.tpmw.core.app.presentation.input.range;

import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Provides shared formatters used in range inputs to format single values.
 */
final class RangeInputFormatters {

    /**
     * Gets the formatter to format currency amounts.
     *
     * @return a formatter instance to format currency amounts
     */
	static CurrencyFormatter getFormatter() {
		// Looked up on every call, so the core app must be set up before a range input is created.
		return TpmwCoreApp.getCoreDependency().getCurrencyFormatter();
	}
}
