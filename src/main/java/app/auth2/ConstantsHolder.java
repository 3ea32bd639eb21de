/*
 * Exposes one shared Marker instance; the byte given to Marker's public constructor is not stored.
 */
package app.auth2;

public final class ConstantsHolder {

    public static final Marker instance = new Marker((byte) 0);

    public static final class Marker {
        private Marker() {
        }

        public Marker(byte marker) {
            this();
        }
    }
}
