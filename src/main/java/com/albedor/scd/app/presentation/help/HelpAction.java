package com.albedor.scd.app.presentation.help;

import java.io.Serializable;

/**
 * Represents an action initiated by a help screen button.
 */
public interface HelpAction extends Serializable {
}
