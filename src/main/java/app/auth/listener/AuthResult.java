package app.auth.listener;

public interface AuthResult {
}
