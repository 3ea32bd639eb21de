/*
 * Exposes a ScopeGrant as a TypedValue2, using its key as the type and its value as the data text.
 */
package app.auth2;

import app.auth.TypedValue2;

final class Notification2 implements TypedValue2 {
    private String type;
    private String text;

    @Override
    public String getData() {
        return text;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Notify{" +
                "type='" + type + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    /**
     * The grant's fields are read once here, so later reassignments on the grant are not seen.
     */
    Notification2(ScopeGrant grant) {
        this.type = grant.key;
        this.text = grant.value;
    }
}
