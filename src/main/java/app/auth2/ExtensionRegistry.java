package app.auth2;

/**
 * The extensions known while parsing. The messages of this SDK declare none, so the shared
 * instance is empty.
 */
public class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    ExtensionRegistry() {
    }

    public static ExtensionRegistry getInstance() {
        return EMPTY;
    }
}
