package app.auth2;

public interface Executor2 {
    void execute(Runnable r);
}
