/*
 * Objects that can be told to release, taking no arguments.
 */
package app.auth2;

interface Releasable
{
    void release();
}
