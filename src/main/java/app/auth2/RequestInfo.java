/*
 * Plain holder for an id, a label and two string arrays, keys and values.
 */
package app.auth2;

public final class RequestInfo {
   public String id;
   public String label;
   public String[] keys;
   public String[] values;
}
