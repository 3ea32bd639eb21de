/*
 * Passes each logged message on to every logger that getItems returns, in that order.
 */
package app.auth2;

import app.auth.logging.CardLogger;

public final class CardLogDispatcher extends ItemBag<CardLogger> implements CardLogger {
    @Override
    public final void log(String message) {
        for (CardLogger logger : getItems()) {
            logger.log(message);
        }
    }
}
