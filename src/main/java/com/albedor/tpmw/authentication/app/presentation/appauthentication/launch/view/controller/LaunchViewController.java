package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Base class for the controllers of the app access launch.
 * The outcome of a launch is reported to the attached {@link Callback}.
 */
public abstract class LaunchViewController {
	/**
	 * Callback for feedback from the controller.
	 */
	public interface Callback {
		void onSuccess();
		void onFailure(CoreException error);
		void onError(String errorTitle, String errorMessage);
		void onCancel();
		void onLockout();
	}

	/**
	 * Set only between attach and reset; subclasses use it inside attach, where it is the activity
	 * just passed in.
	 */
	private AppCompatActivity activity;
	private Callback callback;
	/**
	 * Resets to the state before {@link #attach(Callback, AppCompatActivity)} was called.
	 */
	public void reset() {
		// Once cleared, every notify method does nothing, so outcomes reported after reset are
		// dropped.
		callback = null;
		activity = null;
	}

	/**
	 * Provides the attached activity.
	 * @return the attached activity, or null if not attached
	 */
	protected AppCompatActivity getActivity() {
		return activity;
	}

	/**
	 * Calls {@link Callback#onSuccess()} if a callback is attached.
	 */
	protected void notifySuccess() {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * Calls {@link Callback#onFailure(CoreException)} if a callback is attached.
	 */
	protected void notifyFailure(CoreException error) {
		if (callback != null) {
			callback.onFailure(error);
		}
	}

	/**
	 * Calls {@link Callback#onError(String, String)} if a callback is attached.
	 */
	protected void notifyError(String title, String message) {
		if (callback != null) {
			callback.onError(title, message);
		}
	}

	/**
	 * Calls {@link Callback#onCancel()} if a callback is attached.
	 */
	protected void notifyCancelled() {
		if (callback != null) {
			callback.onCancel();
		}
	}

	/**
	 * Calls {@link Callback#onLockout()} if a callback is attached.
	 */
	protected void notifyLockout() {
		if (callback != null) {
			callback.onLockout();
		}
	}

	/**
	 * Resets the controller and attaches the given callback and activity.
	 *
	 * @param callback The callback to notify about the launch outcome.
	 * @param activity The activity that is required to display UI elements.
	 */
	public void attach(Callback callback, AppCompatActivity activity) {
		// reset() is overridable, so a subclass cancels its running prompt or drops its presenter
		// here before the new callback and activity are stored.
		reset();
		this.callback = callback;
		this.activity = activity;
	}
}
