/*
 * Tagged marker class that holds only a private logger for LoggedBase.
 */
package com.albedor.tpmw.core.format;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggedBase implements Tagged {

    private final Logger log = LoggerFactory.getLogger(LoggedBase.class);

}
