/*
 * An error action that only logs. Each exception is written with its identifier at error level, or
 * at debug level when its code is in the ignored list supplied by the concrete subclass.
 */
package com.albedor.tpmw.core.app.presentation.error;

import java.util.ArrayList;
import java.util.List;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler.ErrorAction;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggingAppAction implements ErrorAction {

    /**
     * The logger is named after the runtime subclass, not this base class.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    public static LoggingAppActionBuilder builder() {
        return new LoggingAppAlwaysAction.LoggingAppAlwaysActionBuilder();
    }

    public static LoggingAppAction empty() {
        return builder().ignoredCodes(new ArrayList<Integer>()).build();
    }
    
    @Override
    public void handle(ErrorView view, CoreException exception) {
        String message = String.format("Exception on app level received: %s", exception.getIdentifier());
        // Example: with ignored list [101002], a 101002 exception logs at debug and a 101003 one
        // at error, while empty() logs everything at error.
        if (ignoredCodes().contains(exception.getCode())) {
            logger.debug(message, exception);
        } else {
            logger.error(message, exception);
        }
    }
    
    public abstract List<Integer> ignoredCodes();

    public abstract static class LoggingAppActionBuilder {
        public abstract LoggingAppActionBuilder ignoredCodes(List<Integer> ignoredCodes);
        public abstract LoggingAppAction build();
    }
}
