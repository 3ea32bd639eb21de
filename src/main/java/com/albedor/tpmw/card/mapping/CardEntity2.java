/*
 * Maps one stored card row for the requery persistence library. Twelve plain fields hold the
 * column values. A static attribute per field describes its column and how to read and write that
 * field, and $TYPE gathers those attributes into the entity type. The public getters and setters
 * never touch the fields themselves: they go through the per-instance EntityProxy, which calls
 * back into each attribute's Property to reach the field and keeps its bookkeeping in the matching
 * PropertyState field. Equality, hash code and text form are all delegated to that same proxy.
 */
package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfoConverter;

import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;

import java.util.List;

/**
 * Persistable marks the class as a requery entity, and $TYPE below names CardEntity as its base
 * type.
 */
public class CardEntity2 implements CardEntity, io.requery.Persistable {

    /**
     * Raw column values. Only the Property callbacks in the static block read or write these
     * fields directly, so other code should use the accessors, which keeps the proxy informed of
     * every change.
     */
    private java.lang.String id;

    private java.lang.String name;

    private java.lang.String productName;

    private java.lang.String panSuffix;

    private java.lang.String type;

    private java.lang.String scheme;

    private java.lang.String expiry;

    private java.lang.String state;

    /**
     * Held as a list in memory, but stored through CapabilitiesConverter rather than as a column
     * of its own type (see CAPABILITIES).
     */
    private List<TpmwCard.CardCapability> capabilities;

    private java.lang.String cardHolderName;

    /**
     * Stored through AdditionalInfoConverter, in the same way the capabilities list is.
     */
    private AdditionalInfo additionalInfo;

    /**
     * A primitive, so a new instance starts at 0 and the field can never hold null; the ORDER_KEY
     * setter below decides what a null input does.
     */
    private int orderKey;

    /**
     * Each descriptor names its column, says how to reach the field and its status slot, and
     * carries flags. The string columns are StringAttribute so queries get the string-specific
     * methods; the two converted values are plain QueryAttribute and the int is a
     * NumericAttribute.
     */
    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> ID;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> NAME;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> PRODUCT_NAME;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> PAN_SUFFIX;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> TYPE;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> SCHEME;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> EXPIRY;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> STATE;

    /**
     * A general QueryAttribute because the value is a list handled by a converter, not a plain
     * string or number.
     */
    public static final io.requery.meta.QueryAttribute<CardEntity2, List<TpmwCard.CardCapability>> CAPABILITIES;

    public static final io.requery.meta.StringAttribute<CardEntity2, java.lang.String> CARD_HOLDER_NAME;

    public static final io.requery.meta.QueryAttribute<CardEntity2, AdditionalInfo> ADDITIONAL_INFO;

    /**
     * Typed over Integer even though the field is a primitive int; the IntProperty below bridges
     * the two.
     */
    public static final io.requery.meta.NumericAttribute<CardEntity2, Integer> ORDER_KEY;

    static {
        // All twelve attributes are assigned in this block before the $TYPE initializer further
        // down runs. Java runs static initializers in text order, so $TYPE must stay below this
        // block, or addAttribute would receive null.
        ID =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("lkaue", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    // The column key string is passed as it stands. get and set read and write the
                    // raw field with no checks; the proxy calls them when it fills an entity from
                    // a row or applies a setter.
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.id;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.id = value;
                    }
                })
                .setPropertyName("getId")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    // The second Property gives the proxy a place to keep this attribute's status,
                    // here idState, so every attribute needs its own state field.
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.idState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.idState = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        // Built the same way as ID but without setKey, so this is an ordinary column. The
        // repository's updateState rewrites it in place, selecting the row by ID.
        STATE =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("okrad", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.state;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.state = value;
                    }
                })
                .setPropertyName("getState")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.stateState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.stateState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        // NAME, PRODUCT_NAME, PAN_SUFFIX, TYPE, SCHEME, EXPIRY and CARD_HOLDER_NAME repeat the
        // STATE pattern: nullable, non-unique, not generated, loaded eagerly, and built with
        // buildString.
        NAME =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("sirob", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.name;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.name = value;
                    }
                })
                .setPropertyName("getName")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.nameState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.nameState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        PRODUCT_NAME =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("kanmj", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.productName;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.productName = value;
                    }
                })
                .setPropertyName("getProductName")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.productNameState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.productNameState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        PAN_SUFFIX =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("cewak", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.panSuffix;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.panSuffix = value;
                    }
                })
                .setPropertyName("getPanSuffix")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.panSuffixState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.panSuffixState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        TYPE =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("xwtni", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.type;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.type = value;
                    }
                })
                .setPropertyName("getType")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.typeState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.typeState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        SCHEME =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("vmdpx", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.scheme;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.scheme = value;
                    }
                })
                .setPropertyName("getScheme")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.schemeState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.schemeState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        EXPIRY =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("hebuv", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.expiry;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.expiry = value;
                    }
                })
                .setPropertyName("getExpiry")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.expiryState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.expiryState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        // Java has no class literal for a parameterised List, so the raw List.class is cast to
        // Class. Only the Property and the converter know the element type.
        CAPABILITIES =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.util.List<TpmwCard.CardCapability>>("btdlj", (Class) List.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.util.List<TpmwCard.CardCapability> >() {
                    // Because of setConverter, requery passes the list through
                    // CapabilitiesConverter when writing and reading this column. build() rather
                    // than buildString yields a general attribute.
                    @Override
                    public List<TpmwCard.CardCapability> get(CardEntity2 entity) {
                        List<TpmwCard.CardCapability>  value = entity.capabilities;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, List<TpmwCard.CardCapability> value) {
                        entity.capabilities = value;
                    }
                })
                .setPropertyName("getCapabilities")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.capabilitiesState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.capabilitiesState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setConverter(new CapabilitiesConverter())
                .build();
        CARD_HOLDER_NAME =
            new io.requery.meta.AttributeBuilder<CardEntity2, java.lang.String>("uqbmd", java.lang.String.class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, java.lang.String>() {
                    @Override
                    public java.lang.String get(CardEntity2 entity) {
                        java.lang.String value = entity.cardHolderName;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity, java.lang.String value) {
                        entity.cardHolderName = value;
                    }
                })
                .setPropertyName("getCardHolderName")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.cardHolderNameState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.cardHolderNameState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();
        // Same shape as CAPABILITIES. The class literal is exact here because AdditionalInfo is
        // not generic, and AdditionalInfoConverter turns the value into its column form and back.
        ADDITIONAL_INFO =
            new io.requery.meta.AttributeBuilder<CardEntity2, AdditionalInfo>("skaza",
                com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo
                    .class)
                .setProperty(new io.requery.proxy.Property<CardEntity2, com.albedor
                    .tpmw.core.common.additionalinfo.AdditionalInfo>() {
                    @Override
                    public com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo get(CardEntity2 entity) {
                        com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo value = entity.additionalInfo;
                        return value;
                    }
                    @Override
                    public void set(CardEntity2 entity,
                                    com.albedor.tpmw.core.common
                                        .additionalinfo.AdditionalInfo value) {
                        entity.additionalInfo = value;
                    }
                })
                .setPropertyName("getAdditionalInfo")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.additionalInfoState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.additionalInfoState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setConverter(new AdditionalInfoConverter())
                .build();
        // Registered with int.class and an IntProperty, so the proxy can use getInt and setInt and
        // avoid boxing. buildNumeric gives the attribute the numeric query methods.
        ORDER_KEY =
            new io.requery.meta.AttributeBuilder<CardEntity2, Integer>("xevcv", int.class)
                .setProperty(new io.requery.proxy.IntProperty<CardEntity2>() {
                    @Override
                    public Integer get(CardEntity2 entity) {
                        return entity.orderKey;
                    }
                    @Override
                    public int getInt(CardEntity2 entity) {
                        return entity.orderKey;
                    }
                    @Override
                    public void set(CardEntity2 entity, Integer value) {
                        // A null Integer cannot go into the int field, so it is ignored and the
                        // old value stays. For example, a field holding 5 still holds 5 after
                        // set(entity, null), and a fresh entity stays at 0.
                        if (value != null) {
                            entity.orderKey = value;
                        }
                    }
                    @Override
                    public void setInt(CardEntity2 entity, int value) {
                        // The unboxed path writes the value directly, with no null case to handle.
                        entity.orderKey = value;
                    }
                })
                .setPropertyName("getOrderKey")
                .setPropertyState(new io.requery.proxy.Property<CardEntity2, io.requery.proxy.PropertyState>() {
                    @Override
                    public io.requery.proxy.PropertyState get(CardEntity2 entity) {
                        return entity.orderKeyState;
                    }
                    @Override
                    public void set(CardEntity2 entity, io.requery.proxy.PropertyState value) {
                        entity.orderKeyState = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric();
    }

    /**
     * One proxy per instance, built from $TYPE and kept out of Java serialisation by transient.
     * $TYPE is already set here, because the class finishes static initialisation before any
     * constructor runs.
     */
    private final transient EntityProxy<CardEntity2> proxy = new EntityProxy<CardEntity2>(this, $TYPE);

    /**
     * Status slots that the proxy writes through the setPropertyState callbacks, one per
     * attribute; each is null until the proxy first sets it.
     */
    private PropertyState idState;

    private PropertyState nameState;

    private PropertyState productNameState;

    private PropertyState panSuffixState;

    private PropertyState typeState;

    private PropertyState schemeState;

    private PropertyState expiryState;

    private PropertyState stateState;

    private PropertyState capabilitiesState;

    private PropertyState cardHolderNameState;

    private PropertyState additionalInfoState;

    private PropertyState orderKeyState;

    /**
     * Every accessor goes through the proxy with its attribute instead of using the field, so the
     * proxy sees each read and write.
     */
    public void setId(java.lang.String id) {
        proxy.set(CardEntity2.ID, id);
    }

    public java.lang.String getId() {
        return proxy.get(CardEntity2.ID);
    }

    public java.lang.String getName() {
        return proxy.get(CardEntity2.NAME);
    }

    public void setName(java.lang.String name) {
        proxy.set(CardEntity2.NAME, name);
    }

    public java.lang.String getProductName() {
        return proxy.get(CardEntity2.PRODUCT_NAME);
    }

    public void setProductName(java.lang.String productName) {
        proxy.set(CardEntity2.PRODUCT_NAME, productName);
    }

    public java.lang.String getPanSuffix() {
        return proxy.get(CardEntity2.PAN_SUFFIX);
    }

    public void setPanSuffix(java.lang.String panSuffix) {
        proxy.set(CardEntity2.PAN_SUFFIX, panSuffix);
    }

    public java.lang.String getType() {
        return proxy.get(CardEntity2.TYPE);
    }

    public void setType(java.lang.String type) {
        proxy.set(CardEntity2.TYPE, type);
    }

    public java.lang.String getScheme() {
        return proxy.get(CardEntity2.SCHEME);
    }

    public void setScheme(java.lang.String scheme) {
        proxy.set(CardEntity2.SCHEME, scheme);
    }

    public java.lang.String getExpiry() {
        return proxy.get(CardEntity2.EXPIRY);
    }

    public void setExpiry(java.lang.String expiry) {
        proxy.set(CardEntity2.EXPIRY, expiry);
    }

    public java.lang.String getState() {
        return proxy.get(CardEntity2.STATE);
    }

    public void setState(java.lang.String state) {
        proxy.set(CardEntity2.STATE, state);
    }

    public java.util.List<TpmwCard.CardCapability> getCapabilities() {
        return proxy.get(CardEntity2.CAPABILITIES);
    }

    public void setCapabilities(java.util.List<TpmwCard.CardCapability> capabilities) {
        proxy.set(CardEntity2.CAPABILITIES, capabilities);
    }

    public java.lang.String getCardHolderName() {
        return proxy.get(CardEntity2.CARD_HOLDER_NAME);
    }

    public void setCardHolderName(java.lang.String cardHolderName) {
        proxy.set(CardEntity2.CARD_HOLDER_NAME, cardHolderName);
    }

    public com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo getAdditionalInfo() {
        return proxy.get(CardEntity2.ADDITIONAL_INFO);
    }

    public void setAdditionalInfo(com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo additionalInfo) {
        proxy.set(CardEntity2.ADDITIONAL_INFO, additionalInfo);
    }

    /**
     * The proxy returns the value as an Integer, which is unboxed into the int result.
     */
    public int getOrderKey() {
        return proxy.get(CardEntity2.ORDER_KEY);
    }

    /**
     * The int is boxed on its way into proxy.set.
     */
    public void setOrderKey(int orderKey) {
        proxy.set(CardEntity2.ORDER_KEY, orderKey);
    }

    /**
     * The text form comes from the proxy, not from the fields.
     */
    @Override
    public String toString() {
        return proxy.toString();
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    /**
     * The proxies decide equality, and hashCode uses the same proxy, so the two stay consistent.
     * Any object that is not a CardEntity2, null included, compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CardEntity2 && ((CardEntity2) o).proxy.equals(proxy);
    }

    /**
     * Describes the entity to requery: cacheable, mutable, writable, stateful, and a table rather
     * than a view.
     */
    public static final io.requery.meta.Type<CardEntity2> $TYPE =
        new io.requery.meta.TypeBuilder<>(CardEntity2.class, "okram")
            .setBaseType(CardEntity.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new io.requery.util.function.Supplier<CardEntity2>() {
                // Gives requery a way to create a blank instance, which it then fills through the
                // Property setters when reading rows.
                @Override
                public CardEntity2 get() {
                    return new CardEntity2 ();
                }
            })
            .setProxyProvider(new io.requery.util.function.Function<CardEntity2, EntityProxy<CardEntity2>>() {
                // Lets the library reach each instance's private proxy without a public getter.
                @Override
                public EntityProxy<CardEntity2> apply(CardEntity2 entity) {
                    return entity.proxy;
                }
            })
            .addAttribute(CARD_HOLDER_NAME)
            .addAttribute(SCHEME)
            .addAttribute(PAN_SUFFIX)
            .addAttribute(CAPABILITIES)
            .addAttribute(EXPIRY)
            .addAttribute(STATE)
            .addAttribute(ORDER_KEY)
            .addAttribute(ID)
            .addAttribute(ADDITIONAL_INFO)
            .addAttribute(PRODUCT_NAME)
            .addAttribute(TYPE)
            .addAttribute(NAME)
            .build();
}
