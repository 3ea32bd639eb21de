package app.auth2;

public interface ResponseHandler {
	void onResponse(PushMessageRequest push);

	boolean isValid(MessageType messageType);
}
