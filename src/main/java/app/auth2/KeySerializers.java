/*
 * At class load, passes the numbers 1 to 9, each paired with one class, to lookupClass on a single
 * shared ExternalizableRegistry.
 */
package app.auth2;

public final class KeySerializers {
    protected static final ExternalizableRegistry registry;

    static {
        ExternalizableRegistry externalizableRegistry = new ExternalizableRegistry();
        registry = externalizableRegistry;
        // The static block runs once per class loading, so these nine registrations happen once.
        externalizableRegistry.lookupClass(1, KeyAlias.class);
        registry.lookupClass(2, DefaultKey.class);
        registry.lookupClass(3, EncryptedKey.class);
        registry.lookupClass(4, KeyParams.class);
        registry.lookupClass(5, CsrKeyPair.class);
        registry.lookupClass(6, SerializableRsaKey.class);
        registry.lookupClass(7, KeyRecord.class);
        registry.lookupClass(8, SocketSession.class);
        registry.lookupClass(9, KeyByteArray.class);
    }
}
