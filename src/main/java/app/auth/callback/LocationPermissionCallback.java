package app.auth.callback;

public interface LocationPermissionCallback {
    void onResult(boolean granted);
}
