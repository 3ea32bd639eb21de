package app.auth2;

/**
 * Where an auth request is in its sequence of prompts.
 */
public final class SequenceState {
}
