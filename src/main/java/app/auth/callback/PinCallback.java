package app.auth.callback;

public interface PinCallback {
    void onPin(String pin);

    void onCancel();
}
