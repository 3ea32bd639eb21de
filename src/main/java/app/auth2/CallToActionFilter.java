package app.auth2;

/*
 * Decides whether a call-to-action is accepted.
 */

public interface CallToActionFilter {
    /**
     * @param callToAction input to be checked
     *
     * @return false if callToAction is to be omitted, otherwise true
     */
    boolean accepts(SyncItemType callToAction);
}
