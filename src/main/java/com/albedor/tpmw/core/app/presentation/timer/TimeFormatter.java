package com.albedor.tpmw.core.app.presentation.timer;

/**
 * String representations of time.
 */
class TimeFormatter {

    /**
     * Format seconds to 0 padded duration string {@code mm:ss}.
     *
     * @param seconds number of seconds to be formatted to a duration string
     * @return a String representation of the given number of seconds
     */
    static String formatDuration(int seconds) {
        // Example: 125 seconds gives 2 minutes and 5 seconds, so "02:05". Minutes are not capped,
        // so 6000 seconds gives "100:00".
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Pads only single values. Anything above 9 is returned as it is.
     */
    private static String padTwoDigits(int digit) {
        if (digit > 9) {
            return String.valueOf(digit);
        }
        return "0" + digit;
    }
}
