/*
 * A contract for objects that can report whether they are valid.
 */
package app.auth2;

interface Checkable {

    boolean isValid();
}
