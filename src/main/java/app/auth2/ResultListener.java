/*
 * Callback that receives a CheckResultSink once a result is available.
 */
package app.auth2;

public interface ResultListener {
	void onResult(CheckResultSink result);
}
