package app.auth2;

/**
 * A stored key entry: written and read field by field, and enabled once it holds usable key
 * material.
 */
public abstract class AbstractEnabledCheck implements Serializable2 {
    public abstract boolean isEnabled();
}
