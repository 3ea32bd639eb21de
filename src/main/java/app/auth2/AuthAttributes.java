package app.auth2;

/**
 * The content of an auth request ("auth_attributes"): its texts, buttons, text boxes and values.
 */
public final class AuthAttributes {
    public String title;
    public String text;
    public String hint;
    public String certificateAlias;
    public ButtonData[] buttons;
    public VersionInfo[] textBoxes;
    public KeyValuePair2[] valuePairs;
    public Config multifactor;
    public AuthOptions options;
}
