/*
 * Re-exports NameValuePair under the client SDK package, adding no members.
 */
package app.client.sdk;

import app.auth.NameValuePair;

public interface NameValue extends NameValuePair {
}
