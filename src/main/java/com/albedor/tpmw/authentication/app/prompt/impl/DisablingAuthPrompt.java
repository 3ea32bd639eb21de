/*
 * Prompt whose disable call clears the remote replacement through the authentication manager in a
 * background task. The outcome is only logged.
 */
package com.albedor.tpmw.authentication.app.prompt.impl;

import com.albedor.tpmw.authentication.app.prompt.AuthPrompt;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An auth prompt that is disabled through the authentication manager in a background task.
 */
public class DisablingAuthPrompt extends AuthPrompt {

	private final Logger log = LoggerFactory.getLogger(DisablingAuthPrompt.class);

	/**
	 * Holds the authentication manager passed in, despite the field name.
	 */
	private final AuthenticationManager config;

	public DisablingAuthPrompt(AuthenticationManager config) {
		this.config = config;
	}

	private void logDisabled() {
		log.debug("Alternative app authentication prompt disabled.");
	}

	private void logDisableError(CoreException error) {
		log.error("An error occurred while disabling app auth prompt.", error);
	}

	@Override
	public void disable() {
		// Returns as soon as the task is started. Success is logged at debug level, and a
		// CoreException is logged as an error; neither outcome is reported back to the caller.
		BackgroundTask.ofRunnable(config::clearRemoteReplacement)
				.setCompletedAction(this::logDisabled)
				.setFailureCallback(this::logDisableError)
				.execute();
	}
}
