package com.albedor.tpmw.core.app.presentation.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

/**
 * A {@link android.widget.Button} with a countdown mode.
 *
 * <p> While the countdown is running the button is disabled and shows the remaining time.
 * The user is able to tap the button after the countdown stops.
 */
public class TimerButton extends ProgressButton {
    private CountDownTimer countDownTimer;
    private boolean countingDown;
    private String defaultText;
    private String countdownFormat;

    public TimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Safe to call repeatedly; it is a no-op when no timer is running.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reset the countdown.
     */
    public void reset() {
        // countingDown must be cleared before setEnabled(true). Otherwise the override below would
        // turn the call into setEnabled(false).
        cancelCountdown();
        countingDown = false;
        setEnabled(true);
        setText(defaultText);
    }

    /**
     * The default label for the button show before countdown started and the countdown label shown
     * on the button when the countdown is counting down and the user is not able to tap the button again.
     *
     * <p><b>Note:</b> The `countdownLabel` contains only one format which is the time countdown remaining.
     * The time is formatted by {@link TimeFormatter TimeFormatter} as {@code mm:ss}.
     *
     * @param defaultLabel   the default label for the button.
     * @param countdownLabel the label for the button when the countdown is counting down.
     */
    public void setLabels(String defaultLabel, String countdownLabel) {
        this.defaultText = defaultLabel;
        this.countdownFormat = countdownLabel;
    }

    /**
     * Start countdown.
     *
     * @param timeoutDurationInSeconds countdown time duration.
     */
    public void startCountdown(int timeoutDurationInSeconds) {
        // Disables first, while countingDown is still false. After countingDown is set, any later
        // setEnabled(true) from outside is ignored until reset.
        setEnabled(false);
        countingDown = true;
        // Any previous timer is cancelled so only one countdown ever updates the text.
        cancelCountdown();
        countDownTimer = new CountDownTimer(timeoutDurationInSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds. For example, 59999 ms shows as 59
                // seconds, which TimeFormatter renders as "00:59".
                int seconds = (int) (millisUntilFinished / 1000);
                // countdownFormat must have been set through setLabels and must contain a single
                // %s slot for the mm:ss string.
                String timeString = String.format(countdownFormat, TimeFormatter.formatDuration(seconds));
                setText(timeString);
            }

            @Override
            public void onFinish() {
                // Reset re-enables the button and restores defaultText, which is null if setLabels
                // was never called.
                reset();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stay disabled while the countdown is running
        super.setEnabled(countingDown ? false : enabled);
    }
}
