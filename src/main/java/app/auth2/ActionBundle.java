/*
 * Holds an array of TypeVisitor items in one public field and has no behaviour.
 */
package app.auth2;

public final class ActionBundle {
    public TypeVisitor[] items;
}
